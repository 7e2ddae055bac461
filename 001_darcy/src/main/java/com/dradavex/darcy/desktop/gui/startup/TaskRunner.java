/*
 * Runs a fixed, ordered list of four startup tasks: resources, modules, doc, variables. index
 * points at the last task that finished without throwing and starts at -1. hasNext, getCurrentName
 * and runNext all look at index + 1, so the name reported is the one of the task about to run.
 */
package com.dradavex.darcy.desktop.gui.startup;

import com.dradavex.darcy.desktop.gui.startup.tasks.DocsTask;
import com.dradavex.darcy.desktop.gui.startup.tasks.ModulesTask;
import com.dradavex.darcy.desktop.gui.startup.tasks.ResourcesTask;
import com.dradavex.darcy.desktop.gui.startup.tasks.VariablesTask;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunner {
	private List tasks = null;
	private int taskCount = 0;
	private int index = -1;
	
	public TaskRunner() {
		// The initial capacity of 3 is only a hint; the list grows to hold all four tasks.
		this.tasks = new ArrayList(3);
		
		// add startup tasks
		this.tasks.add(new ResourcesTask("resources"));
		this.tasks.add(new ModulesTask("modules"));
		this.tasks.add(new DocsTask("doc"));
		this.tasks.add(new VariablesTask("variables"));
		this.taskCount = this.tasks.size();
		this.index = -1;
	}
	
	public final boolean hasNext() {
		// With 4 tasks, this is true for index -1 through 2 and false once index reaches 3.
		if (this.index < this.taskCount - 1) {
			return true;
		}
		return false;
	}
	
	public final String getCurrentName() {
		Task t = (Task) this.tasks.get(this.index + 1);
		return t.getName();
	}
	
	public final void runNext() throws TaskException {
		Task t = (Task) this.tasks.get(this.index + 1);
		t.execute();
		// Advanced only after execute returns, so a task that throws leaves index where it was.
		this.index++;
	}
}
