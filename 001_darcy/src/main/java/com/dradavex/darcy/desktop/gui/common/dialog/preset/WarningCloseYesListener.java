package com.dradavex.darcy.desktop.gui.common.dialog.preset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * This action listener is bound to the Yes button of the warning close dialog
 * and simply terminates the dialog.
 */
final class WarningCloseYesListener implements ActionListener {
	/** The parent. */
	private WarningCloseDialog dialog = null;

	/**
	 * Ctor.
	 */
	WarningCloseYesListener(final WarningCloseDialog dialog0) {
		dialog = dialog0;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		// Sets YES_OPTION (0) before dispose, because dispose ends the blocking setVisible in
		// show, which then returns result.
		dialog.result = JOptionPane.YES_OPTION;
		dialog.dispose();
	}
}
