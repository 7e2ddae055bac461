package com.dradavex.darcy.desktop.gui.jobpackage;

import java.awt.BorderLayout;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;

/**
 * Shows the panel of the selected tree node in the dialog's content panel.
 */
final class SettingsSelectionListener implements TreeSelectionListener {

	private JobPackageEditDialog dialog;

	SettingsSelectionListener(JobPackageEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void valueChanged(TreeSelectionEvent e) {
		// A node without TreeNodeData, such as the root, leaves the shown panel as it is.
		TreeNodeData data = e.getPath() == null ? null
				: JobPackageEditDialog.getSettingsOf((TreeNode) e.getPath().getLastPathComponent());
		if (data != null) {
			dialog.contentPanel.removeAll();
			dialog.contentPanel.add(data.getPanel(), BorderLayout.CENTER);
			dialog.contentPanel.revalidate();
			dialog.contentPanel.repaint();
		}
	}
}
