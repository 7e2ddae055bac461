package com.dradavex.darcy.desktop.gui;

import static org.junit.Assert.fail;

import com.dradavex.darcy.desktop.gui.actions.MainFrame;
import com.dradavex.stubs.update.UpdateServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;

/**
 * Starts the program once per test JVM through DarcyRipper.main, as a user would, and drives its
 * windows: every test JVM has its own user.home (see the pom).
 */
public final class Gui {

	/** Errors logged since the start. */
	public static final List<LogRecord> ERRORS = Collections.synchronizedList(new ArrayList<LogRecord>());
	/** The update-service stand-in the program's update.url points at. */
	public static UpdateServer updateServer;
	public static int updatePort;

	private Gui() {
	}

	public static synchronized MainFrame start() throws Exception {
		if (MainFrame.getInstance() == null) {
			Logger.getLogger("").addHandler(new Handler() {
				public void publish(LogRecord record) {
					if (record.getLevel().intValue() >= Level.SEVERE.intValue()) {
						ERRORS.add(record);
					}
				}

				public void flush() {
				}

				public void close() {
				}
			});
			startUpdateServer("1.0.1.0");
			System.setProperty("update.url", "http://127.0.0.1:" + updatePort + "/download/check.php");
			DarcyRipper.main(new String[0]);
		}
		waitFor(() -> MainFrame.getInstance() != null && MainFrame.getInstance().isShowing());
		return MainFrame.getInstance();
	}

	/** (Re)starts the update-service stand-in on the same port with this latest version. */
	public static void startUpdateServer(String latest) throws IOException {
		if (updateServer != null) {
			updateServer.stop();
		}
		updateServer = new UpdateServer(updatePort, latest, Collections.<String, String>emptyMap());
		updatePort = Integer.parseInt(updateServer.getBase().replaceAll(".*:(\\d+)/$", "$1"));
	}

	public static File tempDir(String name) {
		File dir = new File(System.getProperty("java.io.tmpdir"), name + "-" + System.nanoTime());
		dir.mkdirs();
		return dir;
	}

	/** Runs on the event dispatch thread and waits for the result. */
	public static <T> T onEdt(Callable<T> task) throws Exception {
		List<T> result = new ArrayList<T>();
		List<Exception> failure = new ArrayList<Exception>();
		EventQueue.invokeAndWait(() -> {
			try {
				result.add(task.call());
			} catch (Exception e) {
				failure.add(e);
			}
		});
		if (!failure.isEmpty()) {
			throw failure.get(0);
		}
		return result.get(0);
	}

	/** Queues on the event dispatch thread without waiting, for actions that open modal dialogs. */
	public static void later(Runnable task) {
		EventQueue.invokeLater(task);
	}

	/** Polls until the condition holds, 30 s at most. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!onEdt(condition)) {
			if (System.currentTimeMillis() > end) {
				fail("Timed out waiting for a condition.");
			}
			Thread.sleep(50);
		}
	}

	/** The first component of this type below the root that passes the test, or null. */
	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component child : root.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		if (root instanceof javax.swing.JMenu) {
			for (Component child : ((javax.swing.JMenu) root).getMenuComponents()) {
				if (type.isInstance(child) && test.test(type.cast(child))) {
					return type.cast(child);
				}
			}
		}
		return null;
	}

	public static <T extends Component> T find(Container root, Class<T> type) {
		return find(root, type, c -> true);
	}

	/** Waits for a shown dialog whose title starts with the text, or that holds a component of the type. */
	public static JDialog dialog(String title, Class<? extends Component> holding) throws Exception {
		List<JDialog> found = new ArrayList<JDialog>();
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()
						&& (title == null || String.valueOf(((JDialog) window).getTitle()).startsWith(title))
						&& (holding == null || find((Container) window, holding) != null)) {
					found.add((JDialog) window);
					return true;
				}
			}
			return false;
		});
		return found.get(0);
	}

	/**
	 * The component of this type on the same row as, and right of, the label with this text:
	 * the field a user fills for that label.
	 */
	public static <T extends Component> T beside(Container root, String label, Class<T> type) throws Exception {
		return onEdt(() -> {
			javax.swing.JLabel l = find(root, javax.swing.JLabel.class, c -> label.equals(c.getText()));
			java.awt.Point at = javax.swing.SwingUtilities.convertPoint(l.getParent(), l.getX(), l.getY() + l.getHeight() / 2, root);
			T best = null;
			int bestX = Integer.MAX_VALUE;
			for (T c : all(root, type)) {
				java.awt.Rectangle r = javax.swing.SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), root);
				if (r.x > at.x && r.y <= at.y && at.y <= r.y + r.height && r.x < bestX) {
					best = c;
					bestX = r.x;
				}
			}
			return best;
		});
	}

	/** Every component of this type below the root, in order. */
	public static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) {
				list.add(type.cast(child));
			}
			if (child instanceof Container) {
				list.addAll(all((Container) child, type));
			}
		}
		return list;
	}

	/** Clicks the menu item of the main frame with this text, without waiting for what it opens. */
	public static void menu(String text) throws Exception {
		MainFrame frame = MainFrame.getInstance();
		JMenuItem item = onEdt(() -> find(frame.getJMenuBar(), JMenuItem.class,
				i -> !(i instanceof javax.swing.JMenu) && text.equals(i.getText())));
		later(item::doClick);
	}

	/** Clicks the button with this text in the container, without waiting for what it opens. */
	public static void click(Container root, String text) throws Exception {
		AbstractButton button = onEdt(() -> find(root, AbstractButton.class, b -> text.equals(b.getText())));
		later(button::doClick);
	}

	/** Closes every tab of the main frame, answering No where a package is modified. */
	public static void closeAllTabs() throws Exception {
		javax.swing.JTabbedPane tabs = onEdt(() -> find(MainFrame.getInstance(),
				com.dradavex.darcy.desktop.gui.actions.jobpackage.JobPackageTabbedPane.class));
		while (onEdt(tabs::getTabCount) > 0) {
			int before = onEdt(tabs::getTabCount);
			boolean modified = onEdt(() -> !((com.dradavex.darcy.desktop.gui.actions.jobpackage.JobPackagePanel) tabs
					.getSelectedComponent()).getJobPackageHolder().isSelected());
			menu("Close");
			if (modified) {
				click(dialog("Darcy Ripper Save", null), "No");
			}
			waitFor(() -> tabs.getTabCount() < before);
		}
	}

	/** Chooses these files in the file chooser dialog that is shown. */
	public static void choose(File... files) throws Exception {
		JDialog dialog = dialog(null, JFileChooser.class);
		onEdt(() -> {
			JFileChooser chooser = find(dialog, JFileChooser.class);
			if (chooser.isMultiSelectionEnabled()) {
				chooser.setSelectedFiles(files);
			} else {
				chooser.setSelectedFile(files[0]);
			}
			chooser.approveSelection();
			return null;
		});
	}
}
