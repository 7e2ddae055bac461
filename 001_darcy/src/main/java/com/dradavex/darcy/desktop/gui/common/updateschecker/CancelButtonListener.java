/*
 * Closes the update dialog on Cancel and clears the shared instance; disposing does not fire
 * windowClosing, so DialogCloseListener would not clear it.
 */
package com.dradavex.darcy.desktop.gui.common.updateschecker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener implements ActionListener
{
	private CheckForUpdatesDialog dialog;
	
	CancelButtonListener(CheckForUpdatesDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
        dialog.dispose();
        CheckForUpdatesDialog.instance = null;
	}
}
