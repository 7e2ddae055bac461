package com.dradavex.darcy.desktop.gui.jobpackage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the edit dialog without writing anything to the package.
 */
final class CancelButtonListener implements ActionListener {

	private JobPackageEditDialog dialog;

	CancelButtonListener(JobPackageEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}
}
