package com.dradavex.darcy.desktop.gui.common.dialog.preset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action listener is bound to the No to All button of the warning close
 * dialog and simply terminates the dialog.
 */
final class WarningCloseNoToAllListener implements ActionListener {
	/** The parent. */
	private WarningCloseDialog dialog = null;

	/**
	 * Ctor.
	 */
	WarningCloseNoToAllListener(final WarningCloseDialog dialog0) {
		dialog = dialog0;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		// 3 means No to All; set before dispose, which ends the blocking setVisible so show
		// returns it.
		dialog.result = 3;
		dialog.dispose();
	}
}
