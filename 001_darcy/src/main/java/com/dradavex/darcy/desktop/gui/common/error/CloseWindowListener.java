/*
 * Disposes the given error dialog when the user asks to close its window, which ends a modal wait
 * on it.
 */
package com.dradavex.darcy.desktop.gui.common.error;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CloseWindowListener extends WindowAdapter
{
	private ErrorDialog dialog;
	
	CloseWindowListener(ErrorDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void windowClosing(WindowEvent e) {
		dialog.dispose();
	}
}
