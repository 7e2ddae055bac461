/*
 * First startup task: loads icons and then colors through AppResources, with no exception handling
 * of its own.
 */
package com.dradavex.darcy.desktop.gui.startup.tasks;

import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.startup.Task;

public final class ResourcesTask extends Task {

	/**
	 * Constructor
	 */
	public ResourcesTask(String name) {
		super(name);
	}

	/**
	 * Execute
	 */
	public final void execute() {
		// resource list
		AppResources.loadIcons();
		AppResources.loadColors();
	}
}
