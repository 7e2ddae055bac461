/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.filter.download.http.impl;

import de.phleisch.app.itsucks.filter.JobFilter;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverResponseCodeBehaviour;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverResponseCodeBehaviour.ResponseCodeRange;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Per host, what a response code means: ok, error, or retry after a wait. */
public class ChangeHttpResponseCodeBehaviourFilter implements JobFilter
{
	private final List<HttpResponseCodeBehaviourHostConfig> configList = new ArrayList<HttpResponseCodeBehaviourHostConfig>();

	public List<HttpResponseCodeBehaviourHostConfig> getConfigList()
	{
		return configList;
	}

	public void addConfig(HttpResponseCodeBehaviourHostConfig config)
	{
		configList.add(config);
	}

	/** @return the first range of a config for this host that holds the code, or null. */
	public ResponseCodeRange findRange(String host, int code)
	{
		for (HttpResponseCodeBehaviourHostConfig config : configList)
		{
			if (Pattern.compile(config.getHostnameRegexp(), Pattern.CASE_INSENSITIVE).matcher(host).matches())
			{
				for (ResponseCodeRange range : config.getResponseCodeBehaviour().getConfigurationList())
				{
					if (range.getResponseCodeFrom() <= code && code <= range.getResponseCodeTo())
					{
						return range;
					}
				}
			}
		}
		return null;
	}

	/** The behaviour for the hosts whose name matches a regular expression. */
	public static class HttpResponseCodeBehaviourHostConfig
	{
		private final String hostnameRegexp;
		private final HttpRetrieverResponseCodeBehaviour responseCodeBehaviour;

		public HttpResponseCodeBehaviourHostConfig(String hostnameRegexp, HttpRetrieverResponseCodeBehaviour behaviour)
		{
			this.hostnameRegexp = hostnameRegexp;
			this.responseCodeBehaviour = behaviour;
		}

		public String getHostnameRegexp()
		{
			return hostnameRegexp;
		}

		public HttpRetrieverResponseCodeBehaviour getResponseCodeBehaviour()
		{
			return responseCodeBehaviour;
		}

		@Override
		public String toString()
		{
			return hostnameRegexp + ": " + responseCodeBehaviour;
		}
	}
}
