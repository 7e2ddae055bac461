/*
 * Opens the current static homeUrl when Download is clicked, so it follows the latest URL set by
 * showUpdateInfo rather than one fixed at construction.
 */
package com.dradavex.darcy.desktop.gui.common.updateschecker;

import com.dradavex.darcy.desktop.gui.services.MiscUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DownloadButtonListener implements ActionListener
{
	private CheckForUpdatesDialog dialog;
	
	DownloadButtonListener(CheckForUpdatesDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		MiscUtils.openUrl(CheckForUpdatesDialog.homeUrl);
	}
}
