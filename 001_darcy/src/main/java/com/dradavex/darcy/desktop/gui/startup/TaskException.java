/*
 * Checked exception that carries only a fatal flag and no message. The loader rethrows it when the
 * flag is set and otherwise logs it and continues.
 */
package com.dradavex.darcy.desktop.gui.startup;

public final class TaskException extends Exception {
	/**
	 * Variables
	 */
	private boolean fatal = false;
	
	/**
	 * Constructor
	 */
	public TaskException(boolean fatal) {
		super();
		this.fatal = fatal;
	}
	
	/**
	 * Is fatal
	 */
	public final boolean isFatal() {
		return this.fatal;
	}
}
