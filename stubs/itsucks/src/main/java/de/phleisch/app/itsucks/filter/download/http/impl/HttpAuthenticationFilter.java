/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.filter.download.http.impl;

import de.phleisch.app.itsucks.filter.JobFilter;
import de.phleisch.app.itsucks.io.http.impl.HttpAuthenticationCredentials;

import java.util.ArrayList;
import java.util.List;

/** Credentials for HTTP authentication, each for one host. */
public class HttpAuthenticationFilter implements JobFilter
{
	private final List<HttpAuthenticationCredentials> credentials = new ArrayList<HttpAuthenticationCredentials>();

	public List<HttpAuthenticationCredentials> getCredentials()
	{
		return credentials;
	}

	public void addCredentialsSet(List<HttpAuthenticationCredentials> newCredentials)
	{
		credentials.addAll(newCredentials);
	}
}
