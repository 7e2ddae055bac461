package com.dradavex.darcy.desktop.gui.common.dialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener that closes the associated dialog window.
 */
final class DismissOnCloseListener extends WindowAdapter {
	/** The dialog. */
	private MessageDialog dialog = null;

	/**
	 * Ctor.
	 */
	DismissOnCloseListener(final MessageDialog dialog0) {
		super();
		dialog = dialog0;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
	 */
	@Override
	public final void windowClosing(final WindowEvent evt) {
		// Disposing ends the blocking setVisible call in show; result stays -1, neither Yes nor No.
		dialog.dispose();
	}
}
