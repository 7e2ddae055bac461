/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.io.http.impl;

/** User and password for one host. */
public class HttpAuthenticationCredentials
{
	private String host;
	private String user;
	private String password;

	public String getHost()
	{
		return host;
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	public String getUser()
	{
		return user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	/** host, user, password. */
	public String[] toStringArray()
	{
		return new String[] { host, user, password };
	}

	@Override
	public String toString()
	{
		return user + "@" + host;
	}
}
