/*
 * Drives Help menu items of the running program. These are the update check, the regular
 * expression tester, the help window and the About dialog. The update check is run against Gui's
 * local update service, which is restarted with a chosen latest version, and the dialog's labels
 * and Download button are read once the answer arrives. Each test starts or reuses the program
 * through Gui.start, whose update.url points at that service.
 */
package com.dradavex.darcy.desktop.gui;

import static com.dradavex.darcy.desktop.gui.Gui.click;
import static com.dradavex.darcy.desktop.gui.Gui.dialog;
import static com.dradavex.darcy.desktop.gui.Gui.find;
import static com.dradavex.darcy.desktop.gui.Gui.menu;
import static com.dradavex.darcy.desktop.gui.Gui.onEdt;
import static com.dradavex.darcy.desktop.gui.Gui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.Before;
import org.junit.Test;

public class HelpAndUpdatesTest {

	@Before
	public void start() throws Exception {
		Gui.start();
	}

	/** Checks for updates and returns the texts the dialog shows once the answer is in, then closes it. */
	private static String checkForUpdates(boolean downloadEnabled) throws Exception {
		// The dialog shows before the answer arrives, so the labels are read only once a label
		// mentions "version". The failure text contains "version" too.
		menu("Check for updates...");
		JDialog dialog = dialog("Check for Updates", null);
		waitFor(() -> find(dialog, JLabel.class, l -> String.valueOf(l.getText()).contains("version")) != null);
		String texts = onEdt(() -> {
			StringBuilder all = new StringBuilder();
			for (JLabel label : Gui.all(dialog, JLabel.class)) {
				all.append(label.getText()).append('\n');
			}
			return all.toString();
		});
		// The tests expect Download... to be enabled only when a newer version is offered.
		assertEquals(downloadEnabled, onEdt(() -> find(dialog, AbstractButton.class,
				b -> "Download...".equals(b.getText())).isEnabled()));
		click(dialog, "Cancel");
		// Gui.dialog takes the first shown dialog with this title, so waiting here keeps a later
		// check from finding this one.
		waitFor(() -> !dialog.isShowing());
		return texts;
	}

	@Test
	public void updateCheckAsksTheServiceAndShowsItsAnswer() throws Exception {
		// The service restarts on the same Gui.updatePort, so the program's update.url still
		// reaches it.
		Gui.startUpdateServer("1.0.1.0");
		String newer = checkForUpdates(true);
		assertTrue(newer, newer.contains("A new version (1.0.1.0) is available."));
		assertTrue(newer, newer.contains("Version 1.0.1.0 replaces 1.0.0.0: a bug-fix release."));

		Gui.startUpdateServer("1.0.0.0");
		String same = checkForUpdates(false);
		assertTrue(same, same.contains("You have the latest version (1.0.0.0)."));
	}

	@Test
	public void updateCheckWithoutAServiceSaysItCannotRetrieve() throws Exception {
		// The service stays stopped for tests that run later, unless they restart it as the first
		// test does; Gui.start starts it only at the first launch.
		Gui.updateServer.stop();
		String texts = checkForUpdates(false);
		assertTrue(texts, texts.contains("Cannot retrieve latest version."));
	}

	@Test
	public void regularExpressionTesterShowsSuccessAndFailure() throws Exception {
		menu("Regular Expression Tester");
		JDialog dialog = dialog(null, com.dradavex.darcy.desktop.gui.common.RegExpPanel.class);
		// beside finds the text area to the right of each label, at the label's height.
		JTextArea regExp = Gui.beside(dialog, "Reg Exp:", JTextArea.class);
		JTextArea textArea = Gui.beside(dialog, "Text:", JTextArea.class);
		List<String> results = new ArrayList<String>();
		for (String text : new String[] {"image-42.png", "readme.txt"}) {
			onEdt(() -> {
				// The pattern matches "image-42.png" and not "readme.txt", so the first result
				// reads Success and the second Failed.
				regExp.setText("image-\\d+\\.png");
				textArea.setText(text);
				// Clicked directly inside onEdt, since the result is then read from the label.
				find(dialog, AbstractButton.class, b -> "Test".equals(b.getText())).doClick();
				return null;
			});
			// The result label is found as the one whose text contains "font".
			results.add(onEdt(() -> find(dialog, JLabel.class, l -> String.valueOf(l.getText()).contains("font")).getText()));
		}
		assertTrue(results.get(0), results.get(0).contains("Success"));
		assertTrue(results.get(1), results.get(1).contains("Failed"));
		onEdt(() -> {
			dialog.dispose();
			return null;
		});
	}

	@Test
	public void helpOpensOnTheOverviewAndAboutOpens() throws Exception {
		menu("Help");
		List<Window> help = new ArrayList<Window>();
		// Help opens in a Frame, not a dialog, so Gui.dialog cannot find it.
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof Frame && window.isShowing() && "Darcy Ripper Help".equals(((Frame) window).getTitle())) {
					help.add(window);
					return true;
				}
			}
			return false;
		});
		// Polls until the overview text is present rather than reading the editor once.
		waitFor(() -> String.valueOf(find((Container) help.get(0), JEditorPane.class).getText())
				.contains("Darcy Ripper downloads web sites."));
		menu("About");
		JDialog about = dialog("About Darcy Ripper", null);
		click(about, "Okay");
		waitFor(() -> !about.isShowing());
		// ERRORS holds every SEVERE record logged since the start; none may mention help.
		assertFalse(Gui.ERRORS.toString(), Gui.ERRORS.stream().anyMatch(r -> String.valueOf(r.getMessage()).contains("help")));
	}
}
