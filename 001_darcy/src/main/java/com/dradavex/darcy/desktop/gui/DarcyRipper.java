/*
 * Entry point for the desktop app. It first makes sure no other copy is running, then prepares an
 * optional splash screen. Next it runs the startup tasks from TaskRunner in order, drawing each
 * task's name and a progress bar on the splash. Finally it hands GUI creation to the event
 * dispatch thread. The splash fields are set in main, and drawStatus and loadApplication read
 * them, so every drawing step is skipped when the platform gives no splash.
 */
package com.dradavex.darcy.desktop.gui;

import com.dradavex.darcy.InjectorHolder;
import com.dradavex.darcy.desktop.gui.common.error.ErrorDialog;
import com.dradavex.darcy.desktop.gui.startup.TaskException;
import com.dradavex.darcy.desktop.gui.startup.TaskRunner;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.SplashScreen;
import java.awt.geom.Rectangle2D;

import javax.swing.UIManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DarcyRipper {

	/**
	 * Variables
	 */
	private static SplashScreen splash = null;
	private static Rectangle2D.Double barRect = null;
	private static Rectangle2D.Double progressRect = null;
	private static Color barColor = new Color(59, 146, 163);	
	private static Graphics2D splashGraphics = null;
	static Log log = LogFactory.getLog(DarcyRipper.class);

	// Static area
	public static void main(String[] args) {
		// When another copy answers on the instance port, the user sees an error dialog in the
		// system look and feel (falling back silently to the default), and the process exits with
		// status 0.
		if (SingleInstance.isFirstInstance() == false) {
			// Try set system look and feel
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (Exception exc) {
			}

			ErrorDialog.show("Another instance of Darcy Ripper is already running.", null);
			System.exit(0);
		}

		new SingleInstance();

		// Splash
		splash = SplashScreen.getSplashScreen();

		// Init splash screen
		if (splash != null) {
			Dimension size = splash.getSize();
			int height = size.height;
			int width = size.width;
			// Geometry comes from the splash size. For example, a 400x300 splash gives a status
			// bar at (5, 225), 200 wide and 20 high, and a progress strip at (4, 270), 390 wide
			// and 5 high.
			barRect = new Rectangle2D.Double(5, height * 0.75, width * 0.5, 20);
			progressRect = new Rectangle2D.Double(4, height * 0.9, width - 10, 5);
			splashGraphics = splash.createGraphics();
			Font font = new Font("Arial", Font.PLAIN, 11);
			splashGraphics.setFont(font);
		}

		// Load application
		try {
			loadApplication();
		} catch (Exception exc) {
			// A fatal task failure ends up here and is only logged. The splash is still closed
			// below, and the GUI is not started because loadApplication stopped before
			// invokeLater.
			log.fatal(exc);
			System.err.println("Darcy Desktop has failed starting. Check log for more details.");
		}
		if (splash != null) {
			splash.close();
		}
	}

	// Draw status
	private static void drawStatus(final String status) {
		// Without a splash screen, statuses are dropped; splashGraphics is null in that case.
		if (splash == null) {
			return;
		}
		splashGraphics.setPaint(barColor);
		splashGraphics.fill(barRect);
		splashGraphics.setPaint(Color.BLACK);
		// The text sits 10 px in from the bar's left edge and 20 px below its top, which is the
		// bottom of the 20 px bar.
		splashGraphics.drawString(status, (int) barRect.getX()
				+ 10, (int) barRect.getY() + 20);
		splash.update();
	}

	// Load the application
	private static void loadApplication() throws TaskException {
		// Builds the shared injector before any task runs. VariablesTask later calls
		// AppConfig.init, whose constructor reads from this injector.
		InjectorHolder.getInjector();	
		
		log.info("Starting Darcy Ripper v. 1.0.0.0.");
		// Byte counts divided twice by 1024 with integer division, so 268435456 bytes logs as 256
		// MB.
		log.info("JVM Memory Usage: " + (Runtime.getRuntime().totalMemory() / 1024 / 1024) + " MB.");
		log.info("JVM Max Memory Usage: " + (Runtime.getRuntime().maxMemory() / 1024 / 1024) + " MB.");

		// Load application
		log.info("Start loading application...");

		drawStatus("Loading...");

		// Grows by 10 for each task attempt.
		int percentage = 0;
		TaskRunner taskRunner = new TaskRunner();
		while (taskRunner.hasNext()) {

			drawStatus("Loading " + taskRunner.getCurrentName( )+ "...");
			
			// Load resource
			log.info("Loading " + taskRunner.getCurrentName( )+ "...");
			try {
				taskRunner.runNext();
			} catch (final TaskException exc) {
				// Only a fatal TaskException stops startup by propagating to main. Non-fatal ones
				// and any other exception are logged, and the loop moves on.
				if (exc.isFatal()) {
					throw exc;
				}
				log.error(exc.getMessage());
			} catch (Exception exc) {
				log.error(exc.getMessage());
			}
			
			// update splash progress
			percentage = percentage + 10;

			if (splash != null) {
				// clear progress
				splashGraphics.setPaint(Color.WHITE);
				// The strip is repainted white each time before the black bar is drawn over it.
				splashGraphics.fill(progressRect);
				splashGraphics.setPaint(Color.WHITE);
				splashGraphics.draw(progressRect);

				int x = (int) progressRect.getMinX();
				int y = (int) progressRect.getMinY();
				int width = (int) progressRect.getWidth();
				int height = (int) progressRect.getHeight();
				// With the four tasks TaskRunner holds, percentage reaches 40, so dividing by 40
				// fills the whole strip. For a 390 px strip: 10*390/40 = 97 px after the first
				// task and 390 px after the fourth.
				int progressWidth = (percentage * width) / 40;
				splashGraphics.setPaint(Color.BLACK);
				splashGraphics.fillRect(x, y, progressWidth, height + 1);

				// commit changes
				splash.update();
			}
		}
		log.info("Finished loading application.");

		// Start GUI
		final GuiStarter starter = new GuiStarter();

		// The frame is shown on the event dispatch thread only after every task has run.
		EventQueue.invokeLater(starter);
	}
}
