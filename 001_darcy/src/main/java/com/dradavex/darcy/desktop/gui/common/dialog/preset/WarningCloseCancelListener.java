package com.dradavex.darcy.desktop.gui.common.dialog.preset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action listener is bound to the Cancel button of the warning close
 * dialog and simply terminates the dialog.
 */
final class WarningCloseCancelListener implements ActionListener {
	/** The parent. */
	private WarningCloseDialog dialog = null;

	/**
	 * Ctor.
	 */
	WarningCloseCancelListener(final WarningCloseDialog dialog0) {
		dialog = dialog0;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		// 4 means Cancel here, unlike JOptionPane.CANCEL_OPTION (2); set before dispose so show
		// returns it.
		dialog.result = 4;
		dialog.dispose();
	}
}
