/*
 * Drives the desktop program from outside: each test starts it in a child JVM, writes commands to
 * its standard input and reads answers such as READY, REFUSED and OPEN from its standard output.
 * launch builds the child command, start runs it in run mode and waits for READY, and end kills it
 * after every test, even a failed one.
 */
package com.dradavex.darcy.desktop.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * Starts the program in JVMs of its own (AppDriver), since these jobs end it.
 */
public class SingleInstanceAndExitTest {

	private Process app;
	private BufferedReader out;
	private PrintWriter in;
	private final File home = Gui.tempDir("home");

	private Process launch(File userHome, String mode) throws Exception {
		// Prefers the class path Surefire reports for tests and falls back to java.class.path, so
		// the child JVM finds AppDriver and the program's classes.
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", classPath, "-Duser.home=" + userHome, AppDriver.class.getName(), mode);
		builder.redirectError(new File(userHome, "stderr.txt"));
		return builder.start();
	}

	private void start() throws Exception {
		app = launch(home, "run");
		out = new BufferedReader(new InputStreamReader(app.getInputStream()));
		in = new PrintWriter(app.getOutputStream(), true);
		// Waiting for READY keeps commands from being sent too early; a child that never prints it
		// blocks here until the 90 second test timeout.
		assertEquals("READY", out.readLine());
	}

	@After
	public void end() {
		if (app != null) {
			app.destroyForcibly();
		}
	}

	@Test(timeout = 90000)
	public void aSecondInstanceIsRefused() throws Exception {
		start();
		// The second child gets a different home folder, yet must still print REFUSED and exit
		// with 0 while the first keeps running.
		Process second = launch(Gui.tempDir("home2"), "second");
		assertEquals("REFUSED", new BufferedReader(new InputStreamReader(second.getInputStream())).readLine());
		assertTrue(second.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, second.exitValue());
		assertTrue(app.isAlive());
	}

	@Test(timeout = 90000)
	public void cancelOnClosingWithAModifiedPackageKeepsTheProgramOpen() throws Exception {
		start();
		in.println("modified");
		in.println("modified");
		in.println("close");
		in.println("cancel");
		assertEquals("OPEN", out.readLine());
		assertTrue(app.isAlive());

		// File > Exit asks the same.
		in.println("exit");
		in.println("cancel");
		assertEquals("OPEN", out.readLine());
		assertTrue(app.isAlive());
	}

	@Test(timeout = 90000)
	public void yesToAllOnClosingSavesEveryModifiedPackageWithoutAskingAgain() throws Exception {
		start();
		File a = new File(Gui.tempDir("packages"), "a.djp");
		File b = new File(a.getParentFile(), "b.djp");
		in.println("modified");
		in.println("modified");
		in.println("close");
		in.println("saveall " + a + " " + b);
		assertTrue(app.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, app.exitValue());
		assertTrue(a.isFile());
		assertTrue(b.isFile());
	}

	@Test(timeout = 90000)
	public void exitEndsTheProgramAndKeepsTheSettings() throws Exception {
		start();
		File dir = Gui.tempDir("packages");
		in.println("modified");
		in.println("saveas " + new File(dir, "kept.djp"));
		in.println("exit");
		assertTrue(app.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, app.exitValue());
		Properties settings = new Properties();
		try (FileInputStream file = new FileInputStream(new File(home, ".itsucks.properties"))) {
			settings.load(file);
		}
		// The settings file lies in the child's user.home; lastdir must be the folder of the
		// save-as target with a trailing separator.
		assertEquals("900", settings.getProperty("start.wdth"));
		assertEquals("750", settings.getProperty("start.hgth"));
		assertEquals("false", settings.getProperty("start.imax"));
		assertEquals(dir.getAbsolutePath() + File.separator, settings.getProperty("lastdir"));
	}
}
