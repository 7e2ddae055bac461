/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.filter.download.impl;

import de.phleisch.app.itsucks.filter.JobFilter;

import java.util.Locale;

/** Starts no new job once the run is older than the limit. The limit is a text such as "30", "30 s", "5 min" or "2 h" (seconds without a unit); "-1" is none. */
public class TimeLimitFilter implements JobFilter
{
	private String timeLimitAsText = "-1";

	public String getTimeLimitAsText()
	{
		return timeLimitAsText;
	}

	public void setTimeLimitAsText(String timeLimitAsText)
	{
		parseMillis(timeLimitAsText);
		this.timeLimitAsText = timeLimitAsText;
	}

	/** @return the limit in milliseconds, -1 for none. */
	public long getTimeLimit()
	{
		return parseMillis(timeLimitAsText);
	}

	/** Throws IllegalArgumentException for a text it cannot read. */
	public static long parseMillis(String text)
	{
		String t = text.trim().toLowerCase(Locale.ROOT);
		long unit = 1000;
		String[] units = { "min", "ms", "s", "h" };
		long[] factors = { 60000, 1, 1000, 3600000 };
		for (int i = 0; i < units.length; i++)
		{
			if (t.endsWith(units[i]))
			{
				unit = factors[i];
				t = t.substring(0, t.length() - units[i].length()).trim();
				break;
			}
		}
		long value = Long.parseLong(t);
		return value < 0 ? -1 : value * unit;
	}
}
