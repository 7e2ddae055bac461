/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.filter.download.impl;

import de.phleisch.app.itsucks.filter.JobFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Rules over the downloaded content: each either lets the download go on or aborts it. */
public class ContentFilter implements JobFilter
{
	private final List<ContentFilterConfig> contentFilterConfigList = new ArrayList<ContentFilterConfig>();

	public List<ContentFilterConfig> getContentFilterConfigList()
	{
		return contentFilterConfigList;
	}

	public void addContentFilterConfig(ContentFilterConfig config)
	{
		contentFilterConfigList.add(config);
	}

	/** @return false if a rule's action on this content is REJECT. */
	public boolean accepts(CharSequence content)
	{
		for (ContentFilterConfig config : contentFilterConfigList)
		{
			boolean found = Pattern.compile(config.getPattern()).matcher(content).find();
			if ((found ? config.getMatchAction() : config.getNoMatchAction()) == ContentFilterConfig.Action.REJECT)
			{
				return false;
			}
		}
		return true;
	}

	/** One rule: a regular expression searched in the content, and the actions on match and no match. */
	public static class ContentFilterConfig
	{
		/** ACCEPT lets the download go on; REJECT aborts it. */
		public enum Action
		{
			ACCEPT, REJECT
		}

		private String name;
		private String description;
		private String pattern = "";
		private Action matchAction = Action.ACCEPT;
		private Action noMatchAction = Action.ACCEPT;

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

		public String getPattern()
		{
			return pattern;
		}

		public void setPattern(String pattern)
		{
			this.pattern = pattern;
		}

		public Action getMatchAction()
		{
			return matchAction;
		}

		public void setMatchAction(Action matchAction)
		{
			this.matchAction = matchAction;
		}

		public Action getNoMatchAction()
		{
			return noMatchAction;
		}

		public void setNoMatchAction(Action noMatchAction)
		{
			this.noMatchAction = noMatchAction;
		}

		@Override
		public String toString()
		{
			return (name != null && name.length() > 0 ? name + ": " : "") + pattern + " (match: " + matchAction
					+ ", no match: " + noMatchAction + ")";
		}
	}
}
