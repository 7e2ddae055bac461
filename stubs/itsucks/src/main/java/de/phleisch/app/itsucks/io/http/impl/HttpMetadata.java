/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.io.http.impl;

/** The status of a job's last HTTP response. */
public class HttpMetadata
{
	private final int statusCode;
	private final String statusText;

	public HttpMetadata(int statusCode, String statusText)
	{
		this.statusCode = statusCode;
		this.statusText = statusText;
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	public String getStatusText()
	{
		return statusText;
	}
}
