package com.dradavex.darcy.desktop.gui.common.dialog.preset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action listener is bound to the OK button of the error dialog and simply
 * terminates the dialog.
 */
final class ErrorOkListener implements ActionListener {
	/** The parent. */
	private ErrorDialog dialog = null;

	/**
	 * Ctor.
	 */
	ErrorOkListener(final ErrorDialog dialog0) {
		dialog = dialog0;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		// No result is set, so show returns -1.
		dialog.dispose();
	}
}
