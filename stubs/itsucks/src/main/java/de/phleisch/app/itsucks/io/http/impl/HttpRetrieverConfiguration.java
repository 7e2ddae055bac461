/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.io.http.impl;

/** Connection settings of the HTTP retriever, kept as the package's context parameter "HttpRetrieverConfiguration". */
public class HttpRetrieverConfiguration
{
	private Integer maxConnectionsPerServer;
	private boolean proxyEnabled;
	private String proxyServer;
	private Integer proxyPort;
	private boolean sendReferer;
	private String userAgent;

	public Integer getMaxConnectionsPerServer()
	{
		return maxConnectionsPerServer;
	}

	public void setMaxConnectionsPerServer(Integer maxConnectionsPerServer)
	{
		this.maxConnectionsPerServer = maxConnectionsPerServer;
	}

	public boolean isProxyEnabled()
	{
		return proxyEnabled;
	}

	public void setProxyEnabled(boolean proxyEnabled)
	{
		this.proxyEnabled = proxyEnabled;
	}

	public String getProxyServer()
	{
		return proxyServer;
	}

	public void setProxyServer(String proxyServer)
	{
		this.proxyServer = proxyServer;
	}

	public Integer getProxyPort()
	{
		return proxyPort;
	}

	public void setProxyPort(Integer proxyPort)
	{
		this.proxyPort = proxyPort;
	}

	public boolean isSendReferer()
	{
		return sendReferer;
	}

	public void setSendReferer(boolean sendReferer)
	{
		this.sendReferer = sendReferer;
	}

	/** Null for the default. */
	public String getUserAgent()
	{
		return userAgent;
	}

	public void setUserAgent(String userAgent)
	{
		this.userAgent = userAgent;
	}
}
