package com.dradavex.darcy.desktop.gui.jobpackage;

import com.dradavex.darcy.desktop.gui.jobs.JobPackageStore;

import javax.swing.JPanel;

/**
 * User object of a settings tree node: its label, the panel it shows and, for a settings page,
 * the store that reads and writes the package (null for a group node).
 */
final class TreeNodeData {

	private final String label;
	private final JPanel panel;
	private final JobPackageStore store;

	TreeNodeData(String label, JPanel panel, JobPackageStore store) {
		this.label = label;
		this.panel = panel;
		this.store = store;
	}

	TreeNodeData(String label, JPanel panel) {
		this(label, panel, null);
	}

	JPanel getPanel() {
		return panel;
	}

	JobPackageStore getStore() {
		return store;
	}

	/**
	 * The tree shows the label.
	 */
	@Override
	public String toString() {
		return label;
	}
}
