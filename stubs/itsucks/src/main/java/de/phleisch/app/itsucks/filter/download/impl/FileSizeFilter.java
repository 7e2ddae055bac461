/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.filter.download.impl;

import de.phleisch.app.itsucks.filter.JobFilter;

import java.util.Locale;

/** Saves only files whose size lies within the bounds. A bound is a text such as "100", "100 KB" or "2 MB"; "-1" is none. */
public class FileSizeFilter implements JobFilter
{
	private String minSizeAsText = "-1";
	private String maxSizeAsText = "-1";

	public String getMinSizeAsText()
	{
		return minSizeAsText;
	}

	public void setMinSizeAsText(String minSizeAsText)
	{
		parseSize(minSizeAsText);
		this.minSizeAsText = minSizeAsText;
	}

	public String getMaxSizeAsText()
	{
		return maxSizeAsText;
	}

	public void setMaxSizeAsText(String maxSizeAsText)
	{
		parseSize(maxSizeAsText);
		this.maxSizeAsText = maxSizeAsText;
	}

	/** @return the lower bound in bytes, -1 for none. */
	public long getMinSize()
	{
		return parseSize(minSizeAsText);
	}

	/** @return the upper bound in bytes, -1 for none. */
	public long getMaxSize()
	{
		return parseSize(maxSizeAsText);
	}

	/** Parses "N", "N B", "N KB", "N MB" or "N GB"; throws IllegalArgumentException otherwise. */
	public static long parseSize(String text)
	{
		String t = text.trim().toUpperCase(Locale.ROOT);
		long unit = 1;
		String[] units = { "KB", "MB", "GB", "B" };
		long[] factors = { 1024L, 1024L * 1024, 1024L * 1024 * 1024, 1 };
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
