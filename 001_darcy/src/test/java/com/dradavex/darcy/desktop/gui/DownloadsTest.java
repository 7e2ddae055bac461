/*
 * Runs crawl job packages through the main frame against a small HTTP server on the loopback
 * address. It then checks each job's row in the tab's download table and the files written under
 * the save directory. serveSite builds the site once for the class. Each test gets a new temporary
 * save directory, builds a package with pkg, adds it as a tab with open and starts it with the
 * Start menu item, then waits until both the tab's dispatcher and DispatcherManager are idle.
 * After each test every tab is closed.
 */
package com.dradavex.darcy.desktop.gui;

import static com.dradavex.darcy.desktop.gui.Gui.find;
import static com.dradavex.darcy.desktop.gui.Gui.menu;
import static com.dradavex.darcy.desktop.gui.Gui.onEdt;
import static com.dradavex.darcy.desktop.gui.Gui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradavex.darcy.desktop.gui.actions.MainFrame;
import com.dradavex.darcy.desktop.gui.actions.jobpackage.JobPackagePanel;
import com.dradavex.darcy.desktop.gui.downloadlist.DownloadTable;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageHolder;
import com.dradavex.darcy.desktop.gui.services.DispatcherManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter.RegExpFilterRule;
import de.phleisch.app.itsucks.io.http.impl.Cookie;
import de.phleisch.app.itsucks.io.http.impl.HttpAuthenticationCredentials;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverResponseCodeBehaviour;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverResponseCodeBehaviour.Action;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverResponseCodeBehaviour.ResponseCodeRange;
import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;
import de.phleisch.app.itsucks.persistence.SerializableDispatcherConfiguration;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JTabbedPane;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs job packages against a small site served on this machine.
 */
public class DownloadsTest {

	/**
	 * Shared by every test; started in serveSite and stopped in stopSite.
	 */
	private static HttpServer site;
	/**
	 * Scheme, loopback IP and the port the server was given; rows strips it, so URLs on this host
	 * read as paths such as "/site/page1.html".
	 */
	private static String base;
	/**
	 * Counts requests to /flaky.html: the first gets 503 and later ones get 200, so the retry test
	 * resets it before its run.
	 */
	private static final AtomicInteger flakyHits = new AtomicInteger();
	/**
	 * Gui.start launches the program only once per JVM, so each test gets the same frame.
	 */
	private MainFrame frame;
	/**
	 * A new directory per test, so files saved by one test never count in another's checks.
	 */
	private File saveDir;

	/**
	 * Port 0 makes the system pick a free port; a backlog of 0 leaves the backlog to the system
	 * default.
	 */
	@BeforeClass
	public static void serveSite() throws IOException {
		site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		base = "http://127.0.0.1:" + site.getAddress().getPort();
		// The index links two site pages, an image, a missing page, a page under skip/, a page
		// outside /site/, this server under the host name localhost, a large binary, a page
		// holding SECRET, and page1 again with a fragment. The first test expects ten rows,
		// counting page1.html#top as page1.html.
		page("/site/index.html", "<a href=\"page1.html\">1</a> <a href='page2.html'>2</a> <img src=\"img.png\">"
				+ " <a href=\"missing.html\">x</a> <a href=\"skip/a.html\">s</a> <a href=\"/outside/x.html\">o</a>"
				+ " <a href=\"http://localhost:" + site.getAddress().getPort() + "/site/other.html\">h</a>"
				+ " <a href=\"big.bin\">b</a> <a href=\"secret.html\">c</a> <a href=\"page1.html#top\">again</a>");
		page("/site/page1.html", "<a href=\"deep.html\">deep</a>");
		page("/site/page2.html", "two");
		page("/site/deep.html", "deep");
		page("/site/skip/a.html", "skipped");
		page("/site/secret.html", "a SECRET page");
		page("/site/other.html", "other host");
		page("/outside/x.html", "outside");
		// 100 bytes for the image; big.bin's 3000 bytes are more than the 1 KB size rule allows.
		site.createContext("/site/img.png", ex -> send(ex, 200, "image/png", new byte[100]));
		site.createContext("/site/big.bin", ex -> send(ex, 200, "application/octet-stream", new byte[3000]));
		// An empty body makes send pass -1, which sends the 404 with no body at all.
		site.createContext("/site/missing.html", ex -> send(ex, 404, "text/html", new byte[0]));
		// Thirty links, 0.html to 29.html; with the index itself a full run saves 31 files.
		StringBuilder slow = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			slow.append("<a href=\"").append(i).append(".html\">").append(i).append("</a>");
		}
		page("/slow/index.html", slow.toString());
		// HttpServer picks the context with the longest matching prefix, so every numbered page
		// lands here and answers after 200 ms, while /slow/index.html answers at once.
		site.createContext("/slow/", ex -> {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				// Restores the interrupt flag before still answering, so the executor thread can
				// see it.
				Thread.currentThread().interrupt();
			}
			send(ex, 200, "text/html", "slow".getBytes(StandardCharsets.UTF_8));
		});
		// Only the first request since the last reset gets 503.
		site.createContext("/flaky.html", ex -> send(ex, flakyHits.incrementAndGet() == 1 ? 503 : 200, "text/html",
				"flaky".getBytes(StandardCharsets.UTF_8)));
		// Answers 401 with a Basic challenge until the Authorization header holds the expected
		// credentials. After that it answers 200 only if the Cookie header carries session=abc,
		// and 403 otherwise, so the job finishes only when both the credentials and the cookie are
		// sent.
		site.createContext("/private.html", ex -> {
			String auth = "Basic " + Base64.getEncoder().encodeToString("alice:secret".getBytes(StandardCharsets.UTF_8));
			// String.valueOf turns a missing Cookie header into "null", so contains needs no null
			// check.
			boolean cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie")).contains("session=abc");
			if (!auth.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
				ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"test\"");
				send(ex, 401, "text/html", new byte[0]);
			} else {
				send(ex, cookie ? 200 : 403, "text/html", "private".getBytes(StandardCharsets.UTF_8));
			}
		});
		// Without an executor HttpServer handles exchanges one at a time on its own thread; the
		// pool lets the 200 ms replies overlap.
		site.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(8));
		site.start();
	}

	/**
	 * Every page is wrapped in html and body tags and served as 200 text/html.
	 */
	private static void page(String path, String body) {
		site.createContext(path, ex -> send(ex, 200, "text/html", ("<html><body>" + body + "</body></html>")
				.getBytes(StandardCharsets.UTF_8)));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// A length of -1 means no body; otherwise the exact length is declared, so the client
		// reads a fixed-length reply.
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		// Closing the response stream ends the exchange.
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	@AfterClass
	public static void stopSite() {
		// A delay of 0 does not wait for exchanges still in progress.
		site.stop(0);
	}

	@Before
	public void start() throws Exception {
		frame = Gui.start();
		saveDir = Gui.tempDir("downloads");
	}

	@After
	public void closeAll() throws Exception {
		// Closes every tab and answers No to save prompts, so the next test starts with no tabs
		// and open picks up its own package.
		Gui.closeAllTabs();
	}

	/** A package of one seed job with this depth, one worker unless set, and these filters. */
	private SerializableJobPackage pkg(String path, int depth, JobFilter... filters) throws Exception {
		SerializableJobPackage pkg = new SerializableJobPackage();
		pkg.setName("Test " + path);
		UrlDownloadJob job = new UrlDownloadJob();
		// The seed points at this server, and the per-test save path is where saved looks for
		// files.
		job.setUrl(new URL(base + path));
		job.setSavePath(saveDir);
		job.setDepth(depth);
		pkg.addJob(job);
		for (JobFilter filter : filters) {
			pkg.addFilter(filter);
		}
		return pkg;
	}

	private JobPackagePanel open(SerializableJobPackage pkg) throws Exception {
		return onEdt(() -> {
			frame.addJobPackage(JobPackageHolder.of(pkg));
			// Takes the selected tab, on the assumption that a newly added package is selected.
			return (JobPackagePanel) find(frame, JTabbedPane.class).getSelectedComponent();
		});
	}

	private static boolean idle(JobPackagePanel tab) {
		// A tab with no dispatcher yet counts as not idle, so waitFor cannot return before Start
		// has taken effect.
		return tab.getDispatcher() != null && !tab.getDispatcher().isRunning() && DispatcherManager.getInstance().isIdle();
	}

	/** Starts the package with Job > Start and waits for the end of its run. */
	private JobPackagePanel run(SerializableJobPackage pkg) throws Exception {
		JobPackagePanel tab = open(pkg);
		// The click is only queued, so polling starts at once.
		menu("Start");
		waitFor(() -> idle(tab));
		return tab;
	}

	/** URL -> state and status code, as the tab's table shows them once it has every job. */
	private static Map<String, String> rows(JobPackagePanel tab) throws Exception {
		// Waits until the table has one row per job the dispatcher holds, then pauses 300 ms so
		// queued cell updates can arrive before the table is read.
		TableModel model = onEdt(() -> find(tab, DownloadTable.class).getModel());
		waitFor(() -> model.getRowCount() == tab.getDispatcher().getJobManager().getJobList().size());
		Thread.sleep(300);
		return onEdt(() -> {
			Map<String, String> rows = new LinkedHashMap<String, String>();
			for (int row = 0; row < model.getRowCount(); row++) {
				String url = null;
				StringBuilder cells = new StringBuilder();
				for (int col = 0; col < model.getColumnCount(); col++) {
					if ("URL".equals(model.getColumnName(col))) {
						// replace(base, "") turns base + "/site/x.html" into "/site/x.html"; the
						// localhost URL keeps its full form.
						url = String.valueOf(model.getValueAt(row, col)).replace(base, "");
					} else if ("State".equals(model.getColumnName(col)) || model.getColumnName(col).startsWith("Status")) {
						// State and Status cells are joined with a space in column order:
						// "Finished" and "200 - OK" give "Finished 200 - OK", and a job never
						// requested gives "Ignored -".
						cells.append(cells.length() > 0 ? " " : "").append(model.getValueAt(row, col));
					}
				}
				// LinkedHashMap keeps table order; if two rows share a URL, only the later row's
				// cells are kept.
				rows.put(url, cells.toString());
			}
			return rows;
		});
	}

	private File saved(String path) {
		return new File(new File(saveDir, "127.0.0.1"), path);
	}

	@Test
	public void aRunSavesTheSiteAndShowsEachJob() throws Exception {
		// Depth 1 fetches the seed and its direct links, but not the links on those pages.
		JobPackagePanel tab = run(pkg("/site/index.html", 1));
		Map<String, String> rows = rows(tab);
		assertEquals("Finished 200 - OK", rows.get("/site/index.html"));
		assertEquals("Finished 200 - OK", rows.get("/site/page1.html"));
		assertEquals("Error 404 - Not Found", rows.get("/site/missing.html"));
		assertFalse("depth 1 follows no links of page1", rows.containsKey("/site/deep.html"));
		assertEquals("index.html and page1.html#top are one job each", 10, rows.size());
		assertTrue(saved("site/index.html").isFile());
		assertEquals(100, saved("site/img.png").length());
		assertFalse(saved("site/deep.html").exists());
	}

	@Test
	public void pauseHoldsTheCrawlAndStartResumesIt() throws Exception {
		JobPackagePanel tab = open(pkg("/slow/index.html", 1));
		menu("Start");
		// Waiting for the first saved page makes sure the crawl is under way before Pause.
		waitFor(() -> saved("slow/0.html").exists());
		menu("Pause");
		waitFor(() -> DispatcherManager.getInstance().getRunningThread().isPaused());
		// One listing is taken 500 ms after the pause, when requests already in flight may have
		// ended, and another 800 ms later; equal listings mean nothing was saved while paused.
		Thread.sleep(500);
		String[] held = new File(saveDir, "127.0.0.1/slow").list();
		Thread.sleep(800);
		assertEquals(Arrays.asList(held), Arrays.asList(new File(saveDir, "127.0.0.1/slow").list()));
		// A paused dispatcher still counts as running.
		assertTrue(tab.getDispatcher().isRunning());
		menu("Start");
		waitFor(() -> idle(tab));
		// 31 is the index plus its 30 links.
		assertEquals(31, new File(saveDir, "127.0.0.1/slow").list().length);
	}

	@Test
	public void stopEndsTheRunPromptly() throws Exception {
		JobPackagePanel tab = open(pkg("/slow/index.html", 1));
		menu("Start");
		waitFor(() -> saved("slow/0.html").exists());
		// The time is taken when the click is queued; 3000 ms leaves room for the 200 ms replies
		// still in flight.
		long stopped = System.currentTimeMillis();
		menu("Stop");
		waitFor(() -> idle(tab));
		assertTrue(System.currentTimeMillis() - stopped < 3000);
		// Fewer than 31 files shows the run ended before it had followed every link.
		assertTrue(new File(saveDir, "127.0.0.1/slow").list().length < 31);
	}

	@Test
	public void aDispatcherThatFailsToStartDoesNotBlockTheNextStart() throws Exception {
		// The package's only job has no URL set; it is started straight through DispatcherManager,
		// and the manager must be idle afterwards so that the run below can start.
		SerializableJobPackage broken = new SerializableJobPackage();
		broken.addJob(new UrlDownloadJob());
		DispatcherManager.getInstance().startThread(DispatcherManager.getInstance().createDispatcher(broken));
		assertTrue(DispatcherManager.getInstance().isIdle());
		run(pkg("/site/page2.html", 0));
		assertTrue(saved("site/page2.html").isFile());
	}

	@Test
	public void clearEmptiesTheTableAndStartRunsThePackageAgain() throws Exception {
		JobPackagePanel tab = run(pkg("/site/page2.html", 0));
		TableModel model = onEdt(() -> find(tab, DownloadTable.class).getModel());
		waitFor(() -> model.getRowCount() == 1);
		menu("Clear");
		waitFor(() -> model.getRowCount() == 0);
		// The delete must succeed, which proves the first run saved the file, and it means only
		// the second run can bring the file back.
		assertTrue(saved("site/page2.html").delete());
		menu("Start");
		// idle alone would hold at once, since the first run's dispatcher is already idle, so the
		// wait also needs the file.
		waitFor(() -> saved("site/page2.html").exists() && idle(tab));
		assertEquals("Finished 200 - OK", rows(tab).get("/site/page2.html"));
	}

	@Test
	public void depthAndRequestRulesDecideWhatIsFollowed() throws Exception {
		// The first rule rejects any URL that matches /skip/; the second raises the priority of
		// page2 URLs by 5, which changes only their order, not what is fetched.
		RegExpJobFilter rules = new RegExpJobFilter();
		RegExpFilterRule skip = new RegExpFilterRule();
		skip.setPattern("/skip/");
		skip.getMatchAction().setAccept(Boolean.FALSE);
		rules.addFilterRule(skip);
		RegExpFilterRule boost = new RegExpFilterRule();
		boost.setPattern("page2");
		boost.getMatchAction().setPriorityChange(5);
		rules.addFilterRule(boost);
		// Depth 2 lets page1's link to deep.html be followed as well.
		Map<String, String> rows = rows(run(pkg("/site/index.html", 2, rules)));
		assertEquals("Ignored -", rows.get("/site/skip/a.html"));
		assertFalse(saved("site/skip/a.html").exists());
		assertEquals("Finished 200 - OK", rows.get("/site/deep.html"));
		assertTrue(saved("site/deep.html").isFile());
	}

	@Test
	public void prefixHostsAndSaveToDiskRules() throws Exception {
		DownloadJobFilter filter = new DownloadJobFilter();
		// Only URLs starting with base + "/site/" are followed, so /outside/x.html is shown but
		// never requested.
		filter.setURLPrefix(new URL(base + "/site/"));
		// Host names are matched as regular expressions, hence the escaped dots; the localhost
		// link fails both this pattern and the prefix.
		filter.setAllowedHostNames(new String[] {"127\\.0\\.0\\.1"});
		// Only URLs ending in .html are written, so img.png is fetched and closed but not saved.
		filter.setSaveToDisk(new String[] {"\\.html$"});
		Map<String, String> rows = rows(run(pkg("/site/index.html", 1, filter)));
		assertEquals("Ignored -", rows.get("/outside/x.html"));
		assertEquals("Ignored -", rows.get("http://localhost:" + site.getAddress().getPort() + "/site/other.html"));
		assertEquals("Closed 200 - OK", rows.get("/site/img.png"));
		assertFalse(saved("site/img.png").exists());
		assertTrue(saved("site/page2.html").isFile());
	}

	@Test
	public void sizeAndContentRulesDecideWhatIsKept() throws Exception {
		FileSizeFilter size = new FileSizeFilter();
		// The 3000-byte big.bin goes over this limit, so it is fetched but not saved.
		size.setMaxSizeAsText("1 KB");
		ContentFilter content = new ContentFilter();
		ContentFilterConfig secret = new ContentFilterConfig();
		secret.setPattern("SECRET");
		// Any reply whose content matches SECRET is rejected: secret.html is fetched but not
		// saved.
		secret.setMatchAction(ContentFilterConfig.Action.REJECT);
		content.addContentFilterConfig(secret);
		Map<String, String> rows = rows(run(pkg("/site/index.html", 1, size, content)));
		assertEquals("Closed 200 - OK", rows.get("/site/big.bin"));
		assertFalse(saved("site/big.bin").exists());
		assertEquals("Closed 200 - OK", rows.get("/site/secret.html"));
		assertFalse(saved("site/secret.html").exists());
		assertTrue(saved("site/page2.html").isFile());
	}

	@Test
	public void theLinksLimitCapsTheJobsFollowed() throws Exception {
		MaxLinksToFollowFilter limit = new MaxLinksToFollowFilter();
		// Three links are followed; with the seed that makes four rows.
		limit.setMaxLinksToFollow(3);
		Map<String, String> rows = rows(run(pkg("/site/index.html", 1, limit)));
		assertEquals("the seed and three links", 4, rows.size());
	}

	@Test
	public void retriesOnARetryCodeAndSendsCookiesAndCredentials() throws Exception {
		HttpRetrieverResponseCodeBehaviour behaviour = new HttpRetrieverResponseCodeBehaviour();
		// Only 503 becomes retryable, with 100 ms between tries.
		ResponseCodeRange retry = new ResponseCodeRange(503, 503, Action.FAILED_BUT_RETRYABLE);
		retry.setTimeToWaitBetweenRetry(100);
		behaviour.add(retry);
		ChangeHttpResponseCodeBehaviourFilter codes = new ChangeHttpResponseCodeBehaviourFilter();
		// The pattern ".*" applies the behaviour to every host.
		codes.addConfig(new HttpResponseCodeBehaviourHostConfig(".*", behaviour));
		Cookie cookie = new Cookie();
		cookie.setName("session");
		cookie.setValue("abc");
		cookie.setDomain("127.0.0.1");
		cookie.setPath("/");
		CookieFilter cookies = new CookieFilter();
		cookies.addCookies(Arrays.asList(cookie));
		HttpAuthenticationCredentials creds = new HttpAuthenticationCredentials();
		creds.setHost("127.0.0.1");
		creds.setUser("alice");
		creds.setPassword("secret");
		HttpAuthenticationFilter auth = new HttpAuthenticationFilter();
		auth.addCredentialsSet(Arrays.asList(creds));
		// The filters belong to the package, so they cover both seed jobs.
		SerializableJobPackage pkg = pkg("/flaky.html", 0, codes, cookies, auth);
		UrlDownloadJob secured = new UrlDownloadJob();
		secured.setUrl(new URL(base + "/private.html"));
		secured.setSavePath(saveDir);
		pkg.addJob(secured);
		((UrlDownloadJob) pkg.getFirstJob()).setMaxRetryCount(2);
		SerializableDispatcherConfiguration config = new SerializableDispatcherConfiguration();
		// Two workers, so both seed jobs can run at the same time.
		config.setWorkerThreads(2);
		pkg.setDispatcherConfiguration(config);
		// The counter is static and the server lives for the whole class, so it is reset before
		// this run.
		flakyHits.set(0);
		Map<String, String> rows = rows(run(pkg));
		assertEquals("Finished 200 - OK", rows.get("/flaky.html"));
		// Exactly two requests: the first gets 503, which the rule above makes retryable, and the
		// retry, allowed by a max retry count of 2, gets 200.
		assertEquals(2, flakyHits.get());
		assertEquals("Finished 200 - OK", rows.get("/private.html"));
		// A seed at the server root is saved straight under the host directory.
		assertTrue(saved("private.html").isFile());
	}
}
