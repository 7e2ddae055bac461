package com.dradavex.darcy.desktop.gui.common.dialog.preset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action listener is bound to the Yes to All button of the warning close
 * dialog and simply terminates the dialog.
 */
final class WarningCloseYesToAllListener implements ActionListener {
	/** The parent. */
	private WarningCloseDialog dialog = null;

	/**
	 * Ctor.
	 */
	WarningCloseYesToAllListener(final WarningCloseDialog dialog0) {
		dialog = dialog0;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		// 1 means Yes to All here, though it equals JOptionPane.NO_OPTION; set before dispose so
		// show returns it.
		dialog.result = 1;
		dialog.dispose();
	}
}
