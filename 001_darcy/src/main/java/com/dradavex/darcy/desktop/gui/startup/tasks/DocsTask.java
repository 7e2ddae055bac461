/*
 * Sets up help through HelpBinder.getInstance. Any exception becomes a non-fatal TaskException, so
 * the loader logs it and startup goes on without help.
 */
package com.dradavex.darcy.desktop.gui.startup.tasks;

import com.dradavex.darcy.desktop.gui.help.HelpBinder;
import com.dradavex.darcy.desktop.gui.startup.Task;
import com.dradavex.darcy.desktop.gui.startup.TaskException;

public final class DocsTask extends Task {
	/**
	 * Constructor
	 */
	public DocsTask(String name) {
		super(name);
	}

	/**
	 * Execute
	 */
	public final void execute() throws TaskException {
		try {
			HelpBinder.getInstance();
		} catch (Exception e) {
			throw new TaskException(false);
		}
	}
}
