/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.io.http.impl;

import java.util.LinkedHashSet;
import java.util.Set;

/** Ranges of response codes, each with an action. */
public class HttpRetrieverResponseCodeBehaviour
{
	/** What a response code means. */
	public enum Action
	{
		OK("Ok"), FAILED("Error"), FAILED_BUT_RETRYABLE("Retry");

		private final String label;

		Action(String label)
		{
			this.label = label;
		}

		public String getLabel()
		{
			return label;
		}

		/** The action of a label, any case; "Failed" stands for FAILED. Null for an unknown text. */
		public static Action valueOfLabel(String label)
		{
			for (Action action : values())
			{
				if (action.label.equalsIgnoreCase(label))
				{
					return action;
				}
			}
			return "Failed".equalsIgnoreCase(label) ? FAILED : null;
		}
	}

	/** Codes from and to, inclusive, with an action and, to retry, the wait in milliseconds. */
	public static class ResponseCodeRange
	{
		private final int responseCodeFrom;
		private final int responseCodeTo;
		private final Action action;
		private Long timeToWaitBetweenRetry;

		public ResponseCodeRange(int from, int to, Action action)
		{
			this.responseCodeFrom = from;
			this.responseCodeTo = to;
			this.action = action;
		}

		public int getResponseCodeFrom()
		{
			return responseCodeFrom;
		}

		public int getResponseCodeTo()
		{
			return responseCodeTo;
		}

		public Action getAction()
		{
			return action;
		}

		/** Null when never set. */
		public Long getTimeToWaitBetweenRetry()
		{
			return timeToWaitBetweenRetry;
		}

		public void setTimeToWaitBetweenRetry(long millis)
		{
			this.timeToWaitBetweenRetry = Long.valueOf(millis);
		}

		@Override
		public String toString()
		{
			return responseCodeFrom + "-" + responseCodeTo + " " + action.getLabel()
					+ (timeToWaitBetweenRetry != null ? " (" + timeToWaitBetweenRetry + " ms)" : "");
		}
	}

	private final Set<ResponseCodeRange> ranges = new LinkedHashSet<ResponseCodeRange>();

	public void add(ResponseCodeRange range)
	{
		ranges.add(range);
	}

	public Set<ResponseCodeRange> getConfigurationList()
	{
		return ranges;
	}

	@Override
	public String toString()
	{
		return ranges.toString();
	}
}
