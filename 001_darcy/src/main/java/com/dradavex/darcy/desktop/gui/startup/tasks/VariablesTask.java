/*
 * Last startup task. It sets the system look and feel and two tabbed pane defaults, then
 * initializes AppConfig, and then creates the main frame that GuiStarter later shows.
 */
package com.dradavex.darcy.desktop.gui.startup.tasks;

import com.dradavex.darcy.desktop.gui.actions.MainFrame;
import com.dradavex.darcy.desktop.gui.settings.AppConfig;
import com.dradavex.darcy.desktop.gui.startup.Task;

import java.awt.Insets;

import javax.swing.UIManager;

public final class VariablesTask extends Task {
	/**
	 * Constructor
	 */
	public VariablesTask(String name) {
		super(name);
	}

	/**
	 * Execute
	 */
	public final void execute() {
		// Set look and feel.
		try {
			// Any look-and-feel failure is swallowed, so startup continues with the default look.
			// The insets are top 0, left 2, bottom 2, right 3.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			UIManager.getDefaults().put("TabbedPane.contentBorderInsets",
					new Insets(0, 2, 2, 3));
			UIManager.getDefaults().put("TabbedPane.tabsOverlapBorder", false);
		} catch (Exception exc) {
		}
		
		// Application settings
		AppConfig.init();
		
		// Create main frame
		MainFrame.createInstance();
	}
}
