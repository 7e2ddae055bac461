/*
 * Initializes AppResources and then creates the job package manager and serializer instances. It
 * declares no TaskException, so any failure comes out as an unchecked exception, which the loader
 * catches as a generic Exception and logs.
 */
package com.dradavex.darcy.desktop.gui.startup.tasks;

import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.jobpackage.files.JobPackageManager;
import com.dradavex.darcy.desktop.gui.jobpackage.files.JobPackageSerializer;
import com.dradavex.darcy.desktop.gui.startup.Task;

public final class ModulesTask extends Task {
	
	/**
	 * Constructor
	 */
	public ModulesTask(String name) {
		super(name);
	}

	/**
	 * Execute
	 */
	public final void execute() {
		// resource list
		AppResources.init();

		// Package manager
		JobPackageManager.createInstance();
		
		// Job package serializer
		JobPackageSerializer.createInstance();
	}
}
