/*
 * Base type for a named startup step that TaskRunner runs in order. The name is shown on the
 * splash and in the log before execute runs.
 */
package com.dradavex.darcy.desktop.gui.startup;

public abstract class Task {
	/**
	 * Variables
	 */
	private String name = null;
	
	/**
	 * Constructor
	 */
	public Task(String name) {
		this.name = name;
	}
	
	/**
	 * Abstract execute
	 */
	public abstract void execute() throws TaskException;
	
	
	/**
	 * Getter
	 */
	public final String getName() {
		return this.name;
	}
}
