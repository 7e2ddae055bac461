/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.core.impl;

import de.phleisch.app.itsucks.core.Dispatcher;
import de.phleisch.app.itsucks.event.EventManager;
import de.phleisch.app.itsucks.event.impl.CoreEvents;
import de.phleisch.app.itsucks.filter.JobFilter;
import de.phleisch.app.itsucks.filter.download.http.impl.ChangeHttpResponseCodeBehaviourFilter;
import de.phleisch.app.itsucks.filter.download.http.impl.CookieFilter;
import de.phleisch.app.itsucks.filter.download.http.impl.HttpAuthenticationFilter;
import de.phleisch.app.itsucks.filter.download.impl.ContentFilter;
import de.phleisch.app.itsucks.filter.download.impl.DownloadJobFilter;
import de.phleisch.app.itsucks.filter.download.impl.FileSizeFilter;
import de.phleisch.app.itsucks.filter.download.impl.MaxLinksToFollowFilter;
import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter;
import de.phleisch.app.itsucks.filter.download.impl.TimeLimitFilter;
import de.phleisch.app.itsucks.io.http.impl.Cookie;
import de.phleisch.app.itsucks.io.http.impl.HttpAuthenticationCredentials;
import de.phleisch.app.itsucks.io.http.impl.HttpMetadata;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverConfiguration;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverResponseCodeBehaviour.Action;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverResponseCodeBehaviour.ResponseCodeRange;
import de.phleisch.app.itsucks.job.Job;
import de.phleisch.app.itsucks.job.JobManager;
import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;

/**
 * A dispatcher that owns its worker threads (it is no Thread itself): each worker takes the open
 * job of the highest priority, fetches its URL over HTTP, saves the body under the job's save path
 * (host/path, index.html for a folder URL), and adds a job for each link of an HTML page while
 * depth is left. Dispatcher events (category 200) tell of start, pause, unpause and finish; job
 * events (category 100) of each job added or changed.
 */
public class DispatcherThread implements Dispatcher
{
	private static final int DEFAULT_WORKERS = 2;
	private static final long DEFAULT_RETRY_WAIT = 1000;
	private static final Pattern LINK = Pattern.compile(
			"(?i)\\b(?:href|src)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))");

	private final EventManager eventManager = new EventManager();
	private final JobManager jobManager = new JobManager(eventManager);
	private final Object lock = new Object();
	private final List<Thread> workers = new ArrayList<Thread>();
	private final Set<String> knownUrls = ConcurrentHashMap.newKeySet();
	private final Set<HttpMethod> activeMethods = ConcurrentHashMap.newKeySet();
	private volatile List<JobFilter> filters = new ArrayList<JobFilter>();
	private volatile HttpRetrieverConfiguration httpConfiguration;
	private volatile Integer workerThreads;
	private volatile boolean running;
	private volatile boolean paused;
	private volatile boolean stopRequested;
	private volatile HttpClient client;
	private int busyWorkers;
	private int liveWorkers;
	private int linksFollowed;
	private long startTime;

	public void setFilters(List<JobFilter> filters)
	{
		this.filters = new ArrayList<JobFilter>(filters);
	}

	public void setHttpRetrieverConfiguration(HttpRetrieverConfiguration configuration)
	{
		this.httpConfiguration = configuration;
	}

	/** Null for the default. */
	public void setWorkerThreads(Integer workerThreads)
	{
		this.workerThreads = workerThreads;
	}

	@Override
	public EventManager getEventManager()
	{
		return eventManager;
	}

	@Override
	public JobManager getJobManager()
	{
		return jobManager;
	}

	public Dispatcher getDispatcher()
	{
		return this;
	}

	/** Queues a job for the next run. */
	public void addJob(Job job)
	{
		jobManager.addJob(job);
		synchronized (lock)
		{
			lock.notifyAll();
		}
	}

	@Override
	public boolean isRunning()
	{
		return running;
	}

	public boolean isPaused()
	{
		return paused;
	}

	/** Starts the run on the worker threads and returns. */
	public void processJobs()
	{
		synchronized (lock)
		{
			if (running)
			{
				return;
			}
			running = true;
			paused = false;
			stopRequested = false;
			busyWorkers = 0;
			startTime = System.currentTimeMillis();
			synchronized (jobManager.getJobList())
			{
				for (Job job : jobManager.getJobList())
				{
					knownUrls.add(((UrlDownloadJob) job).getUrl().toExternalForm());
				}
			}
			client = createClient();
			int count = workerThreads == null || workerThreads.intValue() < 1 ? DEFAULT_WORKERS : workerThreads.intValue();
			liveWorkers = count;
			workers.clear();
			for (int i = 0; i < count; i++)
			{
				Thread worker = new Thread(this::work, "DispatcherThread-worker-" + i);
				worker.setDaemon(true);
				workers.add(worker);
			}
		}
		eventManager.fireEvent(CoreEvents.EVENT_DISPATCHER_START);
		for (Thread worker : new ArrayList<Thread>(workers))
		{
			worker.start();
		}
	}

	/** No new job starts until unpause(). */
	public void pause()
	{
		paused = true;
		eventManager.fireEvent(CoreEvents.EVENT_DISPATCHER_PAUSE);
	}

	public void unpause()
	{
		paused = false;
		synchronized (lock)
		{
			lock.notifyAll();
		}
		eventManager.fireEvent(CoreEvents.EVENT_DISPATCHER_UNPAUSE);
	}

	/** Asks the run to end: no new job starts and transfers are aborted. Does not block. */
	public void stop()
	{
		stopRequested = true;
		synchronized (lock)
		{
			lock.notifyAll();
		}
		for (HttpMethod method : activeMethods)
		{
			method.abort();
		}
	}

	/** Waits until the run has ended; returns at once when none is active. */
	public void join() throws InterruptedException
	{
		List<Thread> current;
		synchronized (lock)
		{
			current = new ArrayList<Thread>(workers);
		}
		for (Thread worker : current)
		{
			worker.join();
		}
	}

	/** Readies an ended run for processJobs(); the queued jobs stay. */
	public void reset()
	{
		synchronized (lock)
		{
			stopRequested = false;
			paused = false;
			linksFollowed = 0;
			knownUrls.clear();
		}
	}

	private <T> T filter(Class<T> type)
	{
		for (JobFilter filter : filters)
		{
			if (type.isInstance(filter))
			{
				return type.cast(filter);
			}
		}
		return null;
	}

	private HttpClient createClient()
	{
		MultiThreadedHttpConnectionManager manager = new MultiThreadedHttpConnectionManager();
		HttpConnectionManagerParams params = manager.getParams();
		params.setConnectionTimeout(10000);
		params.setSoTimeout(15000);
		HttpRetrieverConfiguration config = httpConfiguration;
		Integer max = config == null ? null : config.getMaxConnectionsPerServer();
		params.setDefaultMaxConnectionsPerHost(max == null || max.intValue() < 1 ? DEFAULT_WORKERS : max.intValue());
		params.setMaxTotalConnections(100);
		HttpClient httpClient = new HttpClient(manager);
		httpClient.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(0, false));
		if (config != null && config.isProxyEnabled() && config.getProxyServer() != null)
		{
			httpClient.getHostConfiguration().setProxy(config.getProxyServer(),
					config.getProxyPort() == null ? 80 : config.getProxyPort().intValue());
		}
		HttpAuthenticationFilter auth = filter(HttpAuthenticationFilter.class);
		if (auth != null)
		{
			for (HttpAuthenticationCredentials creds : auth.getCredentials())
			{
				httpClient.getState().setCredentials(new AuthScope(creds.getHost(), AuthScope.ANY_PORT),
						new UsernamePasswordCredentials(creds.getUser(), creds.getPassword()));
			}
		}
		return httpClient;
	}

	private void work()
	{
		try
		{
			while (true)
			{
				UrlDownloadJob job = null;
				synchronized (lock)
				{
					while (!stopRequested && !timeLimitReached())
					{
						if (!paused)
						{
							job = (UrlDownloadJob) jobManager.nextOpenJob();
							if (job != null)
							{
								job.setState(Job.STATE_ASSIGNED);
								busyWorkers++;
								break;
							}
							if (busyWorkers == 0)
							{
								break;
							}
						}
						lock.wait(200);
					}
				}
				if (job == null)
				{
					return;
				}
				try
				{
					process(job);
				}
				catch (Exception ex)
				{
					job.setState(Job.STATE_ERROR);
				}
				finally
				{
					synchronized (lock)
					{
						busyWorkers--;
						lock.notifyAll();
					}
				}
			}
		}
		catch (InterruptedException ex)
		{
			Thread.currentThread().interrupt();
		}
		finally
		{
			workerEnded();
		}
	}

	private boolean timeLimitReached()
	{
		TimeLimitFilter limit = filter(TimeLimitFilter.class);
		return limit != null && limit.getTimeLimit() >= 0 && System.currentTimeMillis() - startTime > limit.getTimeLimit();
	}

	private void workerEnded()
	{
		synchronized (lock)
		{
			if (--liveWorkers > 0)
			{
				return;
			}
		}
		((MultiThreadedHttpConnectionManager) client.getHttpConnectionManager()).shutdown();
		paused = false;
		running = false;
		eventManager.fireEvent(CoreEvents.EVENT_DISPATCHER_FINISH);
	}

	private void process(UrlDownloadJob job) throws IOException, InterruptedException
	{
		for (int attempt = 0;; attempt++)
		{
			job.setState(Job.STATE_IN_PROGRESS);
			GetMethod get = new GetMethod(job.getUrl().toExternalForm());
			prepare(get, job);
			activeMethods.add(get);
			long wait = DEFAULT_RETRY_WAIT;
			try
			{
				int code = client.executeMethod(get);
				job.setMetadata(new HttpMetadata(code, get.getStatusText()));
				ChangeHttpResponseCodeBehaviourFilter behaviour = filter(ChangeHttpResponseCodeBehaviourFilter.class);
				ResponseCodeRange range = behaviour == null ? null : behaviour.findRange(job.getUrl().getHost(), code);
				Action action = range != null ? range.getAction()
						: code >= 200 && code < 400 ? Action.OK : code >= 500 ? Action.FAILED_BUT_RETRYABLE : Action.FAILED;
				if (action == Action.OK)
				{
					download(job, get);
					return;
				}
				if (action == Action.FAILED)
				{
					job.setState(Job.STATE_ERROR);
					return;
				}
				if (range != null && range.getTimeToWaitBetweenRetry() != null)
				{
					wait = range.getTimeToWaitBetweenRetry().longValue();
				}
			}
			catch (IOException ex)
			{
				if (stopRequested)
				{
					job.setState(Job.STATE_OPEN);
					return;
				}
			}
			finally
			{
				activeMethods.remove(get);
				get.releaseConnection();
			}
			if (attempt >= job.getMaxRetryCount())
			{
				job.setState(Job.STATE_ERROR);
				return;
			}
			job.setState(Job.STATE_RETRYING);
			long until = System.currentTimeMillis() + wait;
			synchronized (lock)
			{
				while (!stopRequested && System.currentTimeMillis() < until)
				{
					lock.wait(Math.max(1, until - System.currentTimeMillis()));
				}
			}
			if (stopRequested)
			{
				job.setState(Job.STATE_OPEN);
				return;
			}
		}
	}

	/** User agent, referer and the cookies of the job's host and path. */
	private void prepare(GetMethod get, UrlDownloadJob job)
	{
		HttpRetrieverConfiguration config = httpConfiguration;
		if (config != null && config.getUserAgent() != null)
		{
			get.setRequestHeader("User-Agent", config.getUserAgent());
		}
		if (config != null && config.isSendReferer() && job.getParentUrl() != null)
		{
			get.setRequestHeader("Referer", job.getParentUrl().toExternalForm());
		}
		CookieFilter cookies = filter(CookieFilter.class);
		if (cookies != null)
		{
			StringBuilder header = new StringBuilder();
			String host = job.getUrl().getHost();
			String path = job.getUrl().getPath().isEmpty() ? "/" : job.getUrl().getPath();
			for (Cookie cookie : cookies.getCookies())
			{
				String domain = cookie.getDomain() == null ? "" : cookie.getDomain().replaceFirst("^\\.", "");
				boolean domainMatches = host.equalsIgnoreCase(domain) || host.toLowerCase().endsWith("." + domain.toLowerCase());
				boolean pathMatches = cookie.getPath() == null || path.startsWith(cookie.getPath());
				if (domainMatches && pathMatches)
				{
					header.append(header.length() > 0 ? "; " : "").append(cookie.getName()).append('=').append(cookie.getValue());
				}
			}
			if (header.length() > 0)
			{
				get.setRequestHeader("Cookie", header.toString());
			}
		}
	}

	private void download(UrlDownloadJob job, GetMethod get) throws IOException
	{
		long length = get.getResponseContentLength();
		FileSizeFilter size = filter(FileSizeFilter.class);
		long min = size == null ? -1 : size.getMinSize();
		long max = size == null ? -1 : size.getMaxSize();
		if (length >= 0 && (max >= 0 && length > max || min >= 0 && length < min))
		{
			job.setState(Job.STATE_CLOSED);
			return;
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = get.getResponseBodyAsStream();
		long read = 0;
		job.setBytesDownloaded(0);
		if (in != null)
		{
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;)
			{
				body.write(buffer, 0, n);
				read += n;
				if (max >= 0 && read > max)
				{
					job.setState(Job.STATE_CLOSED);
					return;
				}
				job.setProgress(length > 0 ? (float) read / length : -1f);
				job.setBytesDownloaded(read);
			}
		}
		job.setProgress(1f);
		if (min >= 0 && read < min)
		{
			job.setState(Job.STATE_CLOSED);
			return;
		}
		Header type = get.getResponseHeader("Content-Type");
		boolean html = type != null && type.getValue().toLowerCase().contains("html");
		byte[] bytes = body.toByteArray();
		String text = decode(bytes, get.getResponseCharSet());
		ContentFilter content = filter(ContentFilter.class);
		if (content != null && !content.accepts(text))
		{
			job.setState(Job.STATE_CLOSED);
			return;
		}
		if (html && job.getDepth() > 0)
		{
			followLinks(job, text);
		}
		DownloadJobFilter download = filter(DownloadJobFilter.class);
		if (download == null || download.isSaveToDisk(job.getUrl()))
		{
			save(job, bytes);
			job.setState(Job.STATE_FINISHED);
		}
		else
		{
			job.setState(Job.STATE_CLOSED);
		}
	}

	private static String decode(byte[] bytes, String charset)
	{
		try
		{
			return new String(bytes, charset);
		}
		catch (UnsupportedEncodingException ex)
		{
			return new String(bytes, StandardCharsets.ISO_8859_1);
		}
	}

	private static void save(UrlDownloadJob job, byte[] body) throws IOException
	{
		String path = job.getUrl().getPath();
		if (path.isEmpty() || path.endsWith("/"))
		{
			path += "index.html";
		}
		File file = new File(new File(job.getSavePath(), job.getUrl().getHost()), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), body);
	}

	/** Adds a job for each new link of the page, the filters deciding which are followed. */
	private void followLinks(UrlDownloadJob parent, String html)
	{
		Set<URL> links = new LinkedHashSet<URL>();
		Matcher matcher = LINK.matcher(html);
		while (matcher.find())
		{
			String ref = matcher.group(1) != null ? matcher.group(1) : matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
			try
			{
				URL url = new URL(parent.getUrl(), ref.trim());
				if (url.getProtocol().equals("http") || url.getProtocol().equals("https"))
				{
					links.add(new URL(url.getProtocol(), url.getHost(), url.getPort(), url.getFile()));
				}
			}
			catch (MalformedURLException ex)
			{
				// not a link to follow
			}
		}
		MaxLinksToFollowFilter maxLinks = filter(MaxLinksToFollowFilter.class);
		RegExpJobFilter regExp = filter(RegExpJobFilter.class);
		DownloadJobFilter download = filter(DownloadJobFilter.class);
		for (URL url : links)
		{
			if (!knownUrls.add(url.toExternalForm()))
			{
				continue;
			}
			UrlDownloadJob child = new UrlDownloadJob();
			child.setUrl(url);
			child.setParentUrl(parent.getUrl());
			child.setSavePath(parent.getSavePath());
			child.setMaxRetryCount(parent.getMaxRetryCount());
			child.setDepth(parent.getDepth() - 1);
			int[] priority = { parent.getPriority() };
			boolean accepted = (regExp == null || regExp.accepts(url, priority)) && (download == null || download.accepts(url));
			child.setPriority(priority[0]);
			synchronized (lock)
			{
				if (accepted && maxLinks != null && maxLinks.getMaxLinksToFollow() >= 0
						&& linksFollowed >= maxLinks.getMaxLinksToFollow())
				{
					return;
				}
				if (accepted)
				{
					linksFollowed++;
				}
				else
				{
					child.setState(Job.STATE_IGNORED);
				}
				jobManager.addJob(child);
				lock.notifyAll();
			}
		}
	}
}
