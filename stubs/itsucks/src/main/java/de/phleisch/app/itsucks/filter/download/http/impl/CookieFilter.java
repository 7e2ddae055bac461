/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.filter.download.http.impl;

import de.phleisch.app.itsucks.filter.JobFilter;
import de.phleisch.app.itsucks.io.http.impl.Cookie;

import java.util.ArrayList;
import java.util.List;

/** Cookies sent with each request to a host of their domain, below their path. */
public class CookieFilter implements JobFilter
{
	private final List<Cookie> cookies = new ArrayList<Cookie>();

	public List<Cookie> getCookies()
	{
		return cookies;
	}

	public void addCookies(List<Cookie> newCookies)
	{
		cookies.addAll(newCookies);
	}
}
