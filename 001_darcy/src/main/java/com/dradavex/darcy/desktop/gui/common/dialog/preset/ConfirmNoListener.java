package com.dradavex.darcy.desktop.gui.common.dialog.preset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * This action listener is bound to the No button of the confirm dialog and
 * simply terminates the dialog.
 */
final class ConfirmNoListener implements ActionListener {
	/** The parent. */
	private ConfirmDialog dialog = null;

	/**
	 * Ctor.
	 */
	ConfirmNoListener(final ConfirmDialog dialog0) {
		dialog = dialog0;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		// Sets NO_OPTION (1) before dispose, because dispose ends the blocking setVisible in show,
		// which then returns result.
		dialog.result = JOptionPane.NO_OPTION;
		dialog.dispose();
	}
}
