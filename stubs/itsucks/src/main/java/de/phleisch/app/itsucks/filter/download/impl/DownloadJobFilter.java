/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.filter.download.impl;

import de.phleisch.app.itsucks.filter.JobFilter;

import java.net.URL;
import java.util.regex.Pattern;

/**
 * Which links are followed (URL prefix, allowed host names as regular expressions) and which
 * downloads are saved (save-to-disk regular expressions, found in the URL). Empty lists allow all.
 */
public class DownloadJobFilter implements JobFilter
{
	private URL urlPrefix;
	private String[] allowedHostNames = new String[0];
	private String[] saveToDisk = new String[0];

	public URL getURLPrefix()
	{
		return urlPrefix;
	}

	public void setURLPrefix(URL urlPrefix)
	{
		this.urlPrefix = urlPrefix;
	}

	public String[] getAllowedHostNames()
	{
		return allowedHostNames;
	}

	public void setAllowedHostNames(String[] allowedHostNames)
	{
		this.allowedHostNames = allowedHostNames;
	}

	public String[] getSaveToDisk()
	{
		return saveToDisk;
	}

	public void setSaveToDisk(String[] saveToDisk)
	{
		this.saveToDisk = saveToDisk;
	}

	/** @return whether a link to this URL may be followed. */
	public boolean accepts(URL url)
	{
		if (urlPrefix != null && !url.toExternalForm().startsWith(urlPrefix.toExternalForm()))
		{
			return false;
		}
		if (allowedHostNames.length == 0)
		{
			return true;
		}
		for (String host : allowedHostNames)
		{
			if (Pattern.compile(host, Pattern.CASE_INSENSITIVE).matcher(url.getHost()).matches())
			{
				return true;
			}
		}
		return false;
	}

	/** @return whether the download of this URL is saved. */
	public boolean isSaveToDisk(URL url)
	{
		if (saveToDisk.length == 0)
		{
			return true;
		}
		for (String pattern : saveToDisk)
		{
			if (Pattern.compile(pattern).matcher(url.toExternalForm()).find())
			{
				return true;
			}
		}
		return false;
	}
}
