/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.io.http.impl;

/** A cookie to send. */
public class Cookie
{
	private String name;
	private String value;
	private String domain;
	private String path;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getDomain()
	{
		return domain;
	}

	public void setDomain(String domain)
	{
		this.domain = domain;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	/** name, value, domain, path. */
	public String[] toStringArray()
	{
		return new String[] { name, value, domain, path };
	}

	@Override
	public String toString()
	{
		return name + "=" + value + "; domain=" + domain + "; path=" + path;
	}
}
