/*
 * Starts the program in its own JVM and turns each line read from standard input into a GUI action
 * through the Gui helpers. It prints READY, REFUSED, ASKING, OPEN or CLOSED for the parent process
 * to read. With "second" as the first argument it instead runs DarcyRipper.main again and closes
 * the error dialog that this run shows. The command loop ends when standard input closes.
 */
package com.dradavex.darcy.desktop.gui;

import com.dradavex.darcy.desktop.gui.actions.MainFrame;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageHolder;

import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JDialog;

/**
 * Runs the program in its own JVM for the tests that end it, and drives it by commands on
 * standard input: "modified", "saveas FILE", "close", "cancel", "saveall FILE...", "exit". With the argument
 * "second" it closes the "another instance" dialog with its window's close button.
 */
public final class AppDriver {

	public static void main(String[] args) throws Exception {
		if (args.length > 0 && args[0].equals("second")) {
			// Started before DarcyRipper.main so the dialog is already being looked for when the
			// program shows it; Gui.dialog polls for a shown dialog whose title starts with this
			// text and fails after 30 s.
			Thread closer = new Thread(() -> {
				try {
					JDialog dialog = Gui.dialog("Darcy Ripper Error", null);
					// Printed before the close is queued, so the parent sees it as soon as the
					// dialog is found.
					System.out.println("REFUSED");
					// Queued with later rather than onEdt, since the close may open a modal dialog
					// that would block invokeAndWait.
					Gui.later(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			// As a daemon this watcher never keeps the JVM alive on its own.
			closer.setDaemon(true);
			closer.start();
			DarcyRipper.main(new String[0]);
			return;
		}
		// Gui.start runs the program once and waits until the main frame shows; READY tells the
		// parent that commands may now be sent.
		MainFrame frame = Gui.start();
		System.out.println("READY");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Unknown lines are ignored.
		for (String line; (line = in.readLine()) != null;) {
			if (line.equals("modified")) {
				// Builds a one-job package and adds it as a tab without starting it, so the frame
				// holds an unsaved package.
				SerializableJobPackage pkg = new SerializableJobPackage();
				pkg.setName("Modified");
				UrlDownloadJob job = new UrlDownloadJob();
				job.setUrl(new URL("http://127.0.0.1:9/"));
				job.setSavePath(new File(System.getProperty("user.home")));
				pkg.addJob(job);
				// onEdt waits, so the tab exists before the next command is read.
				Gui.onEdt(() -> {
					frame.addJobPackage(JobPackageHolder.of(pkg));
					return null;
				});
			} else if (line.startsWith("saveas ")) {
				Gui.menu("Save As...");
				// substring(7) drops "saveas " and leaves the path; Gui.choose waits for the file
				// chooser the menu item opens.
				Gui.choose(new File(line.substring(7)));
			} else if (line.equals("close")) {
				// Closes the frame as its title-bar button would; queued with later because it may
				// open the save prompt.
				Gui.later(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
			} else if (line.equals("cancel")) {
				// Waits for the save prompt and clicks Cancel, then after one second reports
				// ASKING if the prompt is still shown, else OPEN or CLOSED from the frame's state.
				JDialog dialog = Gui.dialog("Darcy Ripper Save", null);
				Gui.click(dialog, "Cancel");
				Thread.sleep(1000);
				boolean asking = Gui.onEdt(() -> {
					for (Window window : Window.getWindows()) {
						if (window.isShowing() && window instanceof JDialog
								&& "Darcy Ripper Save".equals(((JDialog) window).getTitle())) {
							return true;
						}
					}
					return false;
				});
				System.out.println(asking ? "ASKING" : Gui.onEdt(frame::isShowing) ? "OPEN" : "CLOSED");
			} else if (line.startsWith("saveall ")) {
				// Answers Yes to All, then gives each following file chooser the next path of the
				// line; substring(8) drops "saveall ", and a path holding a space is split in two.
				Gui.click(Gui.dialog("Darcy Ripper Save", null), "Yes to All");
				for (String file : line.substring(8).split(" ")) {
					Gui.choose(new File(file));
				}
			} else if (line.equals("exit")) {
				// Not waited for, so later commands can answer any prompt that Exit opens.
				Gui.menu("Exit");
			}
		}
	}

	private AppDriver() {
	}
}
