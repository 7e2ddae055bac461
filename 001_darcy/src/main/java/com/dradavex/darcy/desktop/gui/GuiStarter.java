/*
 * Runs on the event dispatch thread to show the main frame built earlier by VariablesTask, centred
 * on screen because the location is relative to null.
 */
package com.dradavex.darcy.desktop.gui;

import com.dradavex.darcy.desktop.gui.actions.MainFrame;

final class GuiStarter implements Runnable {

	@Override
	public final void run() {
		DarcyRipper.log.info("Start application GUI.");
		
		final MainFrame mainFrame = MainFrame.getInstance();
		mainFrame.setLocationRelativeTo(null);
		mainFrame.setVisible(true);
	}
}
