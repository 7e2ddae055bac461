/*
 * Drives the Edit Job Package dialog and the File menu of the main frame to create, edit, close,
 * save and open job packages. Values are checked through each tab's summary panel. Static helpers
 * find fields by label text or screen position on the dialog's tree pages, and summary reads back
 * every text field and list entry. Each test reuses the program started by Gui.start and closes
 * every tab afterwards, so tab indices start at 0.
 */
package com.dradavex.darcy.desktop.gui;

import static com.dradavex.darcy.desktop.gui.Gui.beside;
import static com.dradavex.darcy.desktop.gui.Gui.click;
import static com.dradavex.darcy.desktop.gui.Gui.dialog;
import static com.dradavex.darcy.desktop.gui.Gui.find;
import static com.dradavex.darcy.desktop.gui.Gui.menu;
import static com.dradavex.darcy.desktop.gui.Gui.onEdt;
import static com.dradavex.darcy.desktop.gui.Gui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradavex.darcy.desktop.gui.actions.MainFrame;
import com.dradavex.darcy.desktop.gui.actions.jobpackage.JobPackagePanel;
import com.dradavex.darcy.desktop.gui.actions.jobpackage.JobPackageTabbedPane;
import com.dradavex.darcy.desktop.gui.downloadlist.DownloadJobPanel;
import com.dradavex.darcy.desktop.gui.settings.AppConfig;
import com.dradavex.darcy.desktop.gui.settings.ConfigKey;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JobPackagesTest {

	private MainFrame frame;
	/**
	 * Looked up once per test and used for tab counts and titles.
	 */
	private JTabbedPane tabs;

	@Before
	public void start() throws Exception {
		frame = Gui.start();
		tabs = onEdt(() -> find(frame, JobPackageTabbedPane.class));
	}

	@After
	public void closeAll() throws Exception {
		Gui.closeAllTabs();
	}

	/** Shows the page of this tree label in the edit dialog and returns the dialog. */
	static Container page(JDialog dialog, String label) throws Exception {
		// Only tree rows currently shown are scanned, so a page under a collapsed node is not
		// found; every matching row is selected in turn, so the last match wins.
		onEdt(() -> {
			JTree tree = find(dialog, JTree.class);
			for (int row = 0; row < tree.getRowCount(); row++) {
				TreePath path = tree.getPathForRow(row);
				if (label.equals(path.getLastPathComponent().toString())) {
					tree.setSelectionPath(path);
				}
			}
			// Lays out the newly shown page, so beside can compare its components' positions.
			dialog.validate();
			return null;
		});
		return dialog;
	}

	static void type(Container root, String label, String text) throws Exception {
		// beside goes by screen positions, so the page holding the label must be shown and laid
		// out.
		JTextComponent field = beside(root, label, JTextComponent.class);
		onEdt(() -> {
			field.setText(text);
			return null;
		});
	}

	static void check(Container root, String label, boolean selected) throws Exception {
		// First looks for a box whose own text is the label; failing that, it takes the box to the
		// right of a separate label.
		JCheckBox box = onEdt(() -> find(root, JCheckBox.class, b -> label.equals(b.getText())));
		if (box == null) {
			box = beside(root, label, JCheckBox.class);
		}
		JCheckBox target = box;
		onEdt(() -> {
			// Clicking only when the state differs fires listeners as a user would, and leaves an
			// already matching box alone.
			if (target.isSelected() != selected) {
				target.doClick();
			}
			return null;
		});
	}

	/** Clicks the page's Add button and fills the new last row of its table. */
	static void addRow(Container page, Object... cells) throws Exception {
		// Fills the last row, on the assumption that Add appends the new row, putting the cells in
		// column order.
		onEdt(() -> {
			find(page, javax.swing.AbstractButton.class, b -> "Add".equals(b.getText())).doClick();
			JTable table = find(page, JTable.class);
			for (int i = 0; i < cells.length; i++) {
				table.setValueAt(cells[i], table.getRowCount() - 1, i);
			}
			return null;
		});
	}

	/** Adds a rule on a rule page: name and pattern typed, then both combos chosen, which applies the edits. */
	static void addRule(Container page, String name, String pattern, int matchChoice, int noMatchChoice) throws Exception {
		// Add must come first, so that the Name field and the last text area belong to the new
		// rule; the two combos are set last because that applies the edits.
		onEdt(() -> {
			find(page, javax.swing.AbstractButton.class, b -> "Add".equals(b.getText())).doClick();
			return null;
		});
		type(page, "Name:", name);
		onEdt(() -> {
			List<JTextArea> areas = Gui.all(page, JTextArea.class);
			areas.get(areas.size() - 1).setText(pattern);
			List<JComboBox> combos = Gui.all(page, JComboBox.class);
			combos.get(0).setSelectedIndex(matchChoice);
			combos.get(1).setSelectedIndex(noMatchChoice);
			return null;
		});
	}

	/** Every value the tab's summary shows: its text fields, then its lists. */
	static List<String> summary(JobPackagePanel tab) throws Exception {
		// Text fields come first, then list entries, each in component order; lists add every
		// element via String.valueOf.
		return onEdt(() -> {
			DownloadJobPanel panel = find(tab, DownloadJobPanel.class);
			List<String> values = new ArrayList<String>();
			for (JTextField field : Gui.all(panel, JTextField.class)) {
				values.add(field.getText());
			}
			for (JList list : Gui.all(panel, JList.class)) {
				for (int i = 0; i < list.getModel().getSize(); i++) {
					values.add(String.valueOf(list.getModel().getElementAt(i)));
				}
			}
			return values;
		});
	}

	JobPackagePanel selectedTab() throws Exception {
		return onEdt(() -> (JobPackagePanel) tabs.getSelectedComponent());
	}

	/** New: a package with these name and URL, every other value left as the template has it. */
	JobPackagePanel newPackage(String name, String url) throws Exception {
		// The count is taken before New, so the wait is for exactly one more tab.
		int before = onEdt(tabs::getTabCount);
		menu("New");
		JDialog dialog = dialog("Edit Job Package", null);
		type(dialog, "Name:", name);
		onEdt(() -> {
			// The first text area of the URL list takes one URL per line.
			Gui.all(find(dialog, com.dradavex.darcy.desktop.gui.urllist.UrlListPanel.class), JTextArea.class).get(0).setText(url);
			return null;
		});
		click(dialog, "OK");
		waitFor(() -> tabs.getTabCount() == before + 1);
		return selectedTab();
	}

	@Test
	public void newWithEveryPageThenSaveAndOpenKeepsEveryValue() throws Exception {
		File saveDir = Gui.tempDir("save");
		menu("New");
		JDialog dialog = dialog("Edit Job Package", null);
		type(dialog, "Name:", "Site A");
		onEdt(() -> {
			Gui.all(find(dialog, com.dradavex.darcy.desktop.gui.urllist.UrlListPanel.class), JTextArea.class).get(0)
					.setText("http://127.0.0.1:9/a/\nhttp://127.0.0.1:9/b/\n");
			return null;
		});
		type(dialog, "Save Path:", saveDir.getPath());
		type(dialog, "Parallel Jobs:", "3");

		Container page = page(dialog, "Basic Connections Settings");
		type(page, "Max Connections:", "4");
		type(page, "Retries:", "5");
		check(page, "Send Referral:", true);
		type(page, "User Agent:", "TestAgent/1");
		check(page, "Use Proxy:", true);
		type(page, "Proxy Server:", "proxy.test");
		type(page, "Proxy Port:", "3128");
		addRow(page(dialog, "Authentication"), "127.0.0.1", "alice", "secret");
		addRow(page(dialog, "Cookies"), "session", "abc", "127.0.0.1", "/");
		addRow(page(dialog, "HTTP Response Codes"), ".*", "500", "599", "Retry", "100");

		page = page(dialog, "Simple Rules");
		type(page, "Depth:", "2");
		// Several boxes share the text "No limit", and check acts on the first; the block below
		// clears the first one still selected, which is then the next one on the page, before Time
		// Limit is typed.
		check(page, "No limit", false);
		type(page, "Links Limit:", "10");
		onEdt(() -> {
			Gui.all(dialog, JCheckBox.class).stream().filter(b -> "No limit".equals(b.getText()) && b.isSelected())
					.findFirst().get().doClick();
			return null;
		});
		type(page, "Time Limit:", "5 min");
		check(page, "Any size", false);
		type(page, "File Size (from):", "1");
		type(page, "File Size (to):", "2 MB");
		type(page, "URL Prefix:", "http://127.0.0.1:9/");
		type(page, "Hosts:", "127\\.0\\.0\\.1");
		type(page, "Save To Disk:", "\\.html$");

		// The combo choices are indices into the match and no-match lists, in that order.
		addRule(page(dialog, "Request Filters"), "skip", "skip", 2, 0);
		addRule(page(dialog, "Reply Content Filters"), "secret", "SECRET", 1, 0);
		click(dialog, "OK");
		waitFor(() -> tabs.getTabCount() == 1);

		JobPackagePanel tab = selectedTab();
		List<String> shown = summary(tab);
		for (String value : new String[] {"Site A", "http://127.0.0.1:9/a/", "http://127.0.0.1:9/b/", saveDir.getPath(), "3",
				"4", "5", "true", "TestAgent/1", "proxy.test:3128", "2", "10", "5 min", "1", "2 MB", "http://127.0.0.1:9/",
				"127\\.0\\.0\\.1", "\\.html$"}) {
			// The summary joins the proxy server and port as "proxy.test:3128".
			assertTrue(value + " not in " + shown, shown.contains(value));
		}
		String lists = shown.toString();
		// List entries may carry more text, so they are checked as substrings of the joined list.
		for (String value : new String[] {"session=abc", "alice@127.0.0.1", "500-599 Retry (100 ms)", "skip", "SECRET"}) {
			assertTrue(value + " not in " + lists, lists.contains(value));
		}
		// " *" marks a package not yet saved.
		assertEquals("Site A *", onEdt(() -> tabs.getTitleAt(0)));

		File file = new File(saveDir, "site-a.djp");
		menu("Save As...");
		Gui.choose(file);
		// Saving removes the mark from the title.
		waitFor(() -> "Site A".equals(tabs.getTitleAt(0)));
		assertTrue(file.isFile());

		menu("Open...");
		Gui.choose(file);
		// Opening the same file adds a second tab rather than reusing the first.
		waitFor(() -> tabs.getTabCount() == 2);
		// The first tab is read again after the save, when it also shows the file's path; the
		// opened tab must show the same values.
		List<String> saved = summary(tab);
		assertTrue(saved.contains(file.getAbsolutePath()));
		assertEquals(saved, summary(selectedTab()));
		assertEquals("Site A", onEdt(() -> tabs.getTitleAt(1)));
	}

	@Test
	public void editUpdatesTheSameTabAndMarksItModified() throws Exception {
		newPackage("Before", "http://127.0.0.1:9/");
		menu("Edit");
		JDialog dialog = dialog("Edit Job Package", null);
		assertEquals("Before", beside(dialog, "Name:", JTextField.class).getText());
		type(dialog, "Name:", "After");
		click(dialog, "OK");
		// Editing renames the same tab and marks it modified, without adding a tab.
		waitFor(() -> "After *".equals(tabs.getTitleAt(0)));
		assertEquals(1, (int) onEdt(tabs::getTabCount));
		assertTrue(summary(selectedTab()).contains("After"));

		String[] pages = {"Basic Settings", "Basic Connections Settings", "Simple Rules"};
		JobPackagePanel tab = selectedTab();
		// The summary's Edit... buttons open the dialog on Basic Settings, Basic Connections
		// Settings and Simple Rules, in button order.
		for (int i = 0; i < pages.length; i++) {
			int button = i;
			javax.swing.AbstractButton edit = onEdt(() -> Gui.all(find(tab, DownloadJobPanel.class),
					javax.swing.AbstractButton.class).stream().filter(b -> "Edit...".equals(b.getText()))
					.skip(button).findFirst().get());
			// Queued with later because the click opens a modal dialog.
			Gui.later(edit::doClick);
			JDialog summaryEdit = dialog("Edit Job Package", null);
			assertEquals(pages[i], onEdt(() -> find(summaryEdit, JTree.class).getSelectionPath().getLastPathComponent().toString()));
			click(summaryEdit, "Cancel");
			waitFor(() -> !summaryEdit.isShowing());
		}
	}

	@Test
	public void closingAModifiedPackageAsksAndCancelKeepsIt() throws Exception {
		newPackage("Modified", "http://127.0.0.1:9/");
		menu("Close");
		click(dialog("Darcy Ripper Save", null), "Cancel");
		// Cancel gives no event to wait for, so a short pause comes before the count is checked.
		Thread.sleep(300);
		assertEquals(1, (int) onEdt(tabs::getTabCount));

		// An earlier No is not taken again when the prompt is closed with its window's button.
		newPackage("Discarded", "http://127.0.0.1:9/");
		menu("Close");
		click(dialog("Darcy Ripper Save", null), "No");
		waitFor(() -> tabs.getTabCount() == 1);
		menu("Close");
		JDialog prompt = dialog("Darcy Ripper Save", null);
		// Closed with the window's button rather than a choice; the tab must stay open.
		Gui.later(() -> prompt.dispatchEvent(new WindowEvent(prompt, WindowEvent.WINDOW_CLOSING)));
		waitFor(() -> !prompt.isShowing());
		Thread.sleep(300);
		assertEquals(1, (int) onEdt(tabs::getTabCount));
	}

	@Test
	public void anInvalidValueStopsOkAndSelectsItsPage() throws Exception {
		menu("New");
		JDialog dialog = dialog("Edit Job Package", null);
		type(page(dialog, "Simple Rules"), "Depth:", "deep");
		// The dialog is left on another page, so the test can check that OK brings back the page
		// holding the bad value.
		page(dialog, "Basic Settings");
		click(dialog, "OK");
		JDialog error = dialog("Darcy Ripper Error", null);
		assertEquals("Simple Rules",
				onEdt(() -> find(dialog, JTree.class).getSelectionPath().getLastPathComponent().toString()));
		assertTrue(onEdt(() -> find(error, JTextArea.class).getText()).contains("Depth must be a number."));
		click(error, "OK");
		click(dialog, "Cancel");
		waitFor(() -> !dialog.isShowing());
		// The failed OK added no tab.
		assertEquals(0, (int) onEdt(tabs::getTabCount));
	}

	@Test
	public void aCorruptFileShowsAnErrorAndTheOthersStillOpen() throws Exception {
		File dir = Gui.tempDir("open");
		File corrupt = new File(dir, "corrupt.djp");
		// The XML is cut off inside an attribute, so this file cannot be read.
		Files.write(corrupt.toPath(), "<job-package name=\"x\"><job url=".getBytes("UTF-8"));
		File good = new File(dir, "good.djp");
		// A complete package in the XML form the program reads back.
		Files.write(good.toPath(), ("<job-package name=\"Good\"><job url=\"http://127.0.0.1:9/\" save-path=\"" + dir
				+ "\" depth=\"1\" max-retry-count=\"0\" priority=\"0\" state=\"1\"/></job-package>").getBytes("UTF-8"));
		menu("Open...");
		// Both files are picked in one Open; the corrupt one comes first.
		Gui.choose(corrupt, good);
		JDialog error = dialog("Darcy Ripper Error", null);
		// The error names the corrupt file by a label containing "corrupt".
		assertTrue(onEdt(() -> find(error, javax.swing.JLabel.class, l -> l.getText() != null
				&& l.getText().contains("corrupt")) != null));
		click(error, "OK");
		// The good file still opens once the error is dismissed.
		waitFor(() -> tabs.getTabCount() == 1);
		assertEquals("Good", onEdt(() -> tabs.getTitleAt(0)));
		assertFalse(summary(selectedTab()).isEmpty());

		// A cancelled Open keeps the last directory as it was.
		String lastDir = AppConfig.getString(ConfigKey.LAST_DIR);
		// After the Open, LAST_DIR holds the chosen files' directory with a trailing separator.
		assertEquals(dir.getAbsolutePath() + File.separator, lastDir);
		menu("Open...");
		JDialog open = dialog(null, JFileChooser.class);
		// Queued with later, since cancelling ends the modal chooser.
		Gui.later(() -> find(open, JFileChooser.class).cancelSelection());
		waitFor(() -> !open.isShowing());
		assertEquals(lastDir, AppConfig.getString(ConfigKey.LAST_DIR));
	}
}
