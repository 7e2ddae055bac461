/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.filter.download.impl;

import de.phleisch.app.itsucks.filter.JobFilter;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Rules, in order, that accept or reject a URL and change its priority. */
public class RegExpJobFilter implements JobFilter
{
	private final List<RegExpFilterRule> filterRules = new ArrayList<RegExpFilterRule>();

	public List<RegExpFilterRule> getFilterRules()
	{
		return filterRules;
	}

	public void addFilterRule(RegExpFilterRule rule)
	{
		filterRules.add(rule);
	}

	/**
	 * Applies every rule in order: the match action of a rule whose pattern is found in the URL,
	 * else its no-match action. The last action with an accept decision decides.
	 * @return false if rejected; the priority changes of the applied actions are added up in priority[0].
	 */
	public boolean accepts(URL url, int[] priority)
	{
		boolean accept = true;
		for (RegExpFilterRule rule : filterRules)
		{
			RegExpFilterAction action = rule.getPattern().matcher(url.toExternalForm()).find()
					? rule.getMatchAction() : rule.getNoMatchAction();
			if (action.getAccept() != null)
			{
				accept = action.getAccept().booleanValue();
			}
			priority[0] += action.getPriorityChange();
		}
		return accept;
	}

	/** A rule: a pattern and the actions on match and on no match. */
	public static class RegExpFilterRule
	{
		private String name;
		private String description;
		private Pattern pattern = Pattern.compile("");
		private final RegExpFilterAction matchAction = new RegExpFilterAction();
		private final RegExpFilterAction noMatchAction = new RegExpFilterAction();

		public String getName()
		{
			return name;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public String getDescription()
		{
			return description;
		}

		public void setDescription(String description)
		{
			this.description = description;
		}

		public Pattern getPattern()
		{
			return pattern;
		}

		/** Throws PatternSyntaxException for an invalid expression. */
		public void setPattern(String regex)
		{
			this.pattern = Pattern.compile(regex);
		}

		public RegExpFilterAction getMatchAction()
		{
			return matchAction;
		}

		public RegExpFilterAction getNoMatchAction()
		{
			return noMatchAction;
		}

		@Override
		public String toString()
		{
			return (name != null && name.length() > 0 ? name + ": " : "") + pattern.pattern() + " (match: " + matchAction
					+ ", no match: " + noMatchAction + ")";
		}
	}

	/** Accept (TRUE), reject (FALSE) or no change (null), and a priority change. */
	public static class RegExpFilterAction
	{
		private Boolean accept;
		private int priorityChange;

		public Boolean getAccept()
		{
			return accept;
		}

		public void setAccept(Boolean accept)
		{
			this.accept = accept;
		}

		public int getPriorityChange()
		{
			return priorityChange;
		}

		public void setPriorityChange(int priorityChange)
		{
			this.priorityChange = priorityChange;
		}

		@Override
		public String toString()
		{
			String decision = accept == null ? "no change" : accept.booleanValue() ? "accept" : "reject";
			return decision + (priorityChange != 0 ? ", priority " + (priorityChange > 0 ? "+" : "") + priorityChange : "");
		}
	}
}
