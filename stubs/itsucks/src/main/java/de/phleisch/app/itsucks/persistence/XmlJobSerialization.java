/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.persistence;

import de.phleisch.app.itsucks.filter.JobFilter;
import de.phleisch.app.itsucks.filter.download.http.impl.ChangeHttpResponseCodeBehaviourFilter;
import de.phleisch.app.itsucks.filter.download.http.impl.ChangeHttpResponseCodeBehaviourFilter.HttpResponseCodeBehaviourHostConfig;
import de.phleisch.app.itsucks.filter.download.http.impl.CookieFilter;
import de.phleisch.app.itsucks.filter.download.http.impl.HttpAuthenticationFilter;
import de.phleisch.app.itsucks.filter.download.impl.ContentFilter;
import de.phleisch.app.itsucks.filter.download.impl.ContentFilter.ContentFilterConfig;
import de.phleisch.app.itsucks.filter.download.impl.DownloadJobFilter;
import de.phleisch.app.itsucks.filter.download.impl.FileSizeFilter;
import de.phleisch.app.itsucks.filter.download.impl.MaxLinksToFollowFilter;
import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter;
import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter.RegExpFilterAction;
import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter.RegExpFilterRule;
import de.phleisch.app.itsucks.filter.download.impl.TimeLimitFilter;
import de.phleisch.app.itsucks.io.http.impl.Cookie;
import de.phleisch.app.itsucks.io.http.impl.HttpAuthenticationCredentials;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverConfiguration;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverResponseCodeBehaviour;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverResponseCodeBehaviour.ResponseCodeRange;
import de.phleisch.app.itsucks.job.Job;
import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Job packages as XML text files (.djp); the same format from a file and from a stream. */
public class XmlJobSerialization implements JobSerialization
{
	private static final String HTTP_CONFIG = "HttpRetrieverConfiguration";

	@Override
	public SerializableJobPackage deserialize(File file)
	{
		try (InputStream in = new FileInputStream(file))
		{
			return deserialize(in);
		}
		catch (IOException ex)
		{
			throw new IllegalArgumentException("Cannot read " + file, ex);
		}
	}

	@Override
	public SerializableJobPackage deserialize(InputStream in)
	{
		if (in == null)
		{
			throw new IllegalArgumentException("No job package to read.");
		}
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return read(factory.newDocumentBuilder().parse(in).getDocumentElement());
		}
		catch (RuntimeException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new IllegalArgumentException("Cannot read the job package: " + ex.getMessage(), ex);
		}
	}

	@Override
	public void serialize(SerializableJobPackage pkg, File file)
	{
		try
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			doc.appendChild(write(doc, pkg));
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(doc), new StreamResult(file));
		}
		catch (Exception ex)
		{
			throw new IllegalStateException("Cannot write " + file + ": " + ex.getMessage(), ex);
		}
	}

	private static Element write(Document doc, SerializableJobPackage pkg)
	{
		Element root = doc.createElement("job-package");
		set(root, "name", pkg.getName());
		if (pkg.getDispatcherConfiguration() != null)
		{
			set(add(root, "dispatcher-configuration"), "worker-threads", pkg.getDispatcherConfiguration().getWorkerThreads());
		}
		HttpRetrieverConfiguration http = (HttpRetrieverConfiguration) pkg.getContextParameter(HTTP_CONFIG);
		if (http != null)
		{
			Element e = add(root, "http-retriever-configuration");
			set(e, "max-connections-per-server", http.getMaxConnectionsPerServer());
			set(e, "proxy-enabled", http.isProxyEnabled());
			set(e, "proxy-server", http.getProxyServer());
			set(e, "proxy-port", http.getProxyPort());
			set(e, "send-referer", http.isSendReferer());
			set(e, "user-agent", http.getUserAgent());
		}
		for (Job job : pkg.getJobs())
		{
			UrlDownloadJob j = (UrlDownloadJob) job;
			Element e = add(root, "job");
			set(e, "url", j.getUrl());
			set(e, "save-path", j.getSavePath() == null ? null : j.getSavePath().getPath());
			set(e, "depth", j.getDepth());
			set(e, "max-retry-count", j.getMaxRetryCount());
			set(e, "priority", j.getPriority());
			set(e, "state", j.getState());
		}
		for (JobFilter filter : pkg.getFilters())
		{
			writeFilter(add(root, "filter"), filter);
		}
		return root;
	}

	private static void writeFilter(Element e, JobFilter filter)
	{
		set(e, "type", filter.getClass().getSimpleName());
		if (filter instanceof FileSizeFilter)
		{
			set(e, "min", ((FileSizeFilter) filter).getMinSizeAsText());
			set(e, "max", ((FileSizeFilter) filter).getMaxSizeAsText());
		}
		else if (filter instanceof MaxLinksToFollowFilter)
		{
			set(e, "max", ((MaxLinksToFollowFilter) filter).getMaxLinksToFollow());
		}
		else if (filter instanceof TimeLimitFilter)
		{
			set(e, "limit", ((TimeLimitFilter) filter).getTimeLimitAsText());
		}
		else if (filter instanceof DownloadJobFilter)
		{
			DownloadJobFilter f = (DownloadJobFilter) filter;
			set(e, "url-prefix", f.getURLPrefix());
			for (String host : f.getAllowedHostNames())
			{
				add(e, "allowed-host").setTextContent(host);
			}
			for (String pattern : f.getSaveToDisk())
			{
				add(e, "save-to-disk").setTextContent(pattern);
			}
		}
		else if (filter instanceof RegExpJobFilter)
		{
			for (RegExpFilterRule rule : ((RegExpJobFilter) filter).getFilterRules())
			{
				Element r = add(e, "rule");
				set(r, "name", rule.getName());
				set(r, "description", rule.getDescription());
				set(r, "pattern", rule.getPattern().pattern());
				writeAction(add(r, "match"), rule.getMatchAction());
				writeAction(add(r, "no-match"), rule.getNoMatchAction());
			}
		}
		else if (filter instanceof ContentFilter)
		{
			for (ContentFilterConfig config : ((ContentFilter) filter).getContentFilterConfigList())
			{
				Element c = add(e, "config");
				set(c, "name", config.getName());
				set(c, "description", config.getDescription());
				set(c, "pattern", config.getPattern());
				set(c, "match-action", config.getMatchAction());
				set(c, "no-match-action", config.getNoMatchAction());
			}
		}
		else if (filter instanceof CookieFilter)
		{
			for (Cookie cookie : ((CookieFilter) filter).getCookies())
			{
				Element c = add(e, "cookie");
				set(c, "name", cookie.getName());
				set(c, "value", cookie.getValue());
				set(c, "domain", cookie.getDomain());
				set(c, "path", cookie.getPath());
			}
		}
		else if (filter instanceof HttpAuthenticationFilter)
		{
			for (HttpAuthenticationCredentials creds : ((HttpAuthenticationFilter) filter).getCredentials())
			{
				Element c = add(e, "credentials");
				set(c, "host", creds.getHost());
				set(c, "user", creds.getUser());
				set(c, "password", creds.getPassword());
			}
		}
		else if (filter instanceof ChangeHttpResponseCodeBehaviourFilter)
		{
			for (HttpResponseCodeBehaviourHostConfig config : ((ChangeHttpResponseCodeBehaviourFilter) filter).getConfigList())
			{
				Element c = add(e, "host-config");
				set(c, "hostname-regexp", config.getHostnameRegexp());
				for (ResponseCodeRange range : config.getResponseCodeBehaviour().getConfigurationList())
				{
					Element r = add(c, "range");
					set(r, "from", range.getResponseCodeFrom());
					set(r, "to", range.getResponseCodeTo());
					set(r, "action", range.getAction());
					set(r, "wait", range.getTimeToWaitBetweenRetry());
				}
			}
		}
		else
		{
			throw new IllegalArgumentException("Unknown filter: " + filter);
		}
	}

	private static void writeAction(Element e, RegExpFilterAction action)
	{
		set(e, "accept", action.getAccept());
		set(e, "priority-change", action.getPriorityChange());
	}

	private static SerializableJobPackage read(Element root) throws IOException
	{
		if (!"job-package".equals(root.getTagName()))
		{
			throw new IllegalArgumentException("Not a job package: " + root.getTagName());
		}
		SerializableJobPackage pkg = new SerializableJobPackage();
		pkg.setName(get(root, "name"));
		for (Element e : children(root, null))
		{
			switch (e.getTagName())
			{
				case "dispatcher-configuration":
					SerializableDispatcherConfiguration config = new SerializableDispatcherConfiguration();
					config.setWorkerThreads(integer(e, "worker-threads"));
					pkg.setDispatcherConfiguration(config);
					break;
				case "http-retriever-configuration":
					HttpRetrieverConfiguration http = new HttpRetrieverConfiguration();
					http.setMaxConnectionsPerServer(integer(e, "max-connections-per-server"));
					http.setProxyEnabled(Boolean.parseBoolean(get(e, "proxy-enabled")));
					http.setProxyServer(get(e, "proxy-server"));
					http.setProxyPort(integer(e, "proxy-port"));
					http.setSendReferer(Boolean.parseBoolean(get(e, "send-referer")));
					http.setUserAgent(get(e, "user-agent"));
					pkg.setContextParameter(HTTP_CONFIG, http);
					break;
				case "job":
					UrlDownloadJob job = new UrlDownloadJob();
					job.setUrl(new URL(get(e, "url")));
					job.setSavePath(get(e, "save-path") == null ? null : new File(get(e, "save-path")));
					job.setDepth(integer(e, "depth"));
					job.setMaxRetryCount(integer(e, "max-retry-count"));
					job.setPriority(integer(e, "priority"));
					job.setState(integer(e, "state"));
					pkg.addJob(job);
					break;
				case "filter":
					pkg.addFilter(readFilter(e));
					break;
				default:
					throw new IllegalArgumentException("Unknown element: " + e.getTagName());
			}
		}
		if (pkg.getJobs().isEmpty())
		{
			throw new IllegalArgumentException("The job package has no job.");
		}
		return pkg;
	}

	private static JobFilter readFilter(Element e) throws IOException
	{
		switch (String.valueOf(get(e, "type")))
		{
			case "FileSizeFilter":
				FileSizeFilter size = new FileSizeFilter();
				size.setMinSizeAsText(get(e, "min"));
				size.setMaxSizeAsText(get(e, "max"));
				return size;
			case "MaxLinksToFollowFilter":
				MaxLinksToFollowFilter links = new MaxLinksToFollowFilter();
				links.setMaxLinksToFollow(integer(e, "max"));
				return links;
			case "TimeLimitFilter":
				TimeLimitFilter time = new TimeLimitFilter();
				time.setTimeLimitAsText(get(e, "limit"));
				return time;
			case "DownloadJobFilter":
				DownloadJobFilter download = new DownloadJobFilter();
				download.setURLPrefix(get(e, "url-prefix") == null ? null : new URL(get(e, "url-prefix")));
				download.setAllowedHostNames(texts(e, "allowed-host"));
				download.setSaveToDisk(texts(e, "save-to-disk"));
				return download;
			case "RegExpJobFilter":
				RegExpJobFilter regExp = new RegExpJobFilter();
				for (Element r : children(e, "rule"))
				{
					RegExpFilterRule rule = new RegExpFilterRule();
					rule.setName(get(r, "name"));
					rule.setDescription(get(r, "description"));
					rule.setPattern(get(r, "pattern"));
					readAction(children(r, "match").get(0), rule.getMatchAction());
					readAction(children(r, "no-match").get(0), rule.getNoMatchAction());
					regExp.addFilterRule(rule);
				}
				return regExp;
			case "ContentFilter":
				ContentFilter content = new ContentFilter();
				for (Element c : children(e, "config"))
				{
					ContentFilterConfig config = new ContentFilterConfig();
					config.setName(get(c, "name"));
					config.setDescription(get(c, "description"));
					config.setPattern(get(c, "pattern"));
					config.setMatchAction(ContentFilterConfig.Action.valueOf(get(c, "match-action")));
					config.setNoMatchAction(ContentFilterConfig.Action.valueOf(get(c, "no-match-action")));
					content.addContentFilterConfig(config);
				}
				return content;
			case "CookieFilter":
				List<Cookie> cookies = new ArrayList<Cookie>();
				for (Element c : children(e, "cookie"))
				{
					Cookie cookie = new Cookie();
					cookie.setName(get(c, "name"));
					cookie.setValue(get(c, "value"));
					cookie.setDomain(get(c, "domain"));
					cookie.setPath(get(c, "path"));
					cookies.add(cookie);
				}
				CookieFilter cookieFilter = new CookieFilter();
				cookieFilter.addCookies(cookies);
				return cookieFilter;
			case "HttpAuthenticationFilter":
				List<HttpAuthenticationCredentials> credentials = new ArrayList<HttpAuthenticationCredentials>();
				for (Element c : children(e, "credentials"))
				{
					HttpAuthenticationCredentials creds = new HttpAuthenticationCredentials();
					creds.setHost(get(c, "host"));
					creds.setUser(get(c, "user"));
					creds.setPassword(get(c, "password"));
					credentials.add(creds);
				}
				HttpAuthenticationFilter authFilter = new HttpAuthenticationFilter();
				authFilter.addCredentialsSet(credentials);
				return authFilter;
			case "ChangeHttpResponseCodeBehaviourFilter":
				ChangeHttpResponseCodeBehaviourFilter codes = new ChangeHttpResponseCodeBehaviourFilter();
				for (Element c : children(e, "host-config"))
				{
					HttpRetrieverResponseCodeBehaviour behaviour = new HttpRetrieverResponseCodeBehaviour();
					for (Element r : children(c, "range"))
					{
						ResponseCodeRange range = new ResponseCodeRange(integer(r, "from"), integer(r, "to"),
								HttpRetrieverResponseCodeBehaviour.Action.valueOf(get(r, "action")));
						if (get(r, "wait") != null)
						{
							range.setTimeToWaitBetweenRetry(Long.parseLong(get(r, "wait")));
						}
						behaviour.add(range);
					}
					codes.addConfig(new HttpResponseCodeBehaviourHostConfig(get(c, "hostname-regexp"), behaviour));
				}
				return codes;
			default:
				throw new IllegalArgumentException("Unknown filter: " + get(e, "type"));
		}
	}

	private static void readAction(Element e, RegExpFilterAction action)
	{
		action.setAccept(get(e, "accept") == null ? null : Boolean.valueOf(get(e, "accept")));
		action.setPriorityChange(integer(e, "priority-change"));
	}

	private static Element add(Element parent, String name)
	{
		Element e = parent.getOwnerDocument().createElement(name);
		parent.appendChild(e);
		return e;
	}

	/** Sets the attribute to the value's text; a null value leaves it out. */
	private static void set(Element e, String name, Object value)
	{
		if (value != null)
		{
			e.setAttribute(name, value.toString());
		}
	}

	/** The attribute's text, or null when it is absent. */
	private static String get(Element e, String name)
	{
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}

	private static Integer integer(Element e, String name)
	{
		return get(e, name) == null ? null : Integer.valueOf(get(e, name));
	}

	private static List<Element> children(Element parent, String name)
	{
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element && (name == null || name.equals(((Element) n).getTagName())))
			{
				list.add((Element) n);
			}
		}
		return list;
	}

	private static String[] texts(Element parent, String name)
	{
		List<String> list = new ArrayList<String>();
		for (Element e : children(parent, name))
		{
			list.add(e.getTextContent());
		}
		return list.toArray(new String[0]);
	}
}
