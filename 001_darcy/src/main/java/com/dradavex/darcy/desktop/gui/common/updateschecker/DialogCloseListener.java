/*
 * Clears the shared dialog reference when the user closes the update dialog's window.
 */
package com.dradavex.darcy.desktop.gui.common.updateschecker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogCloseListener extends WindowAdapter
{
	@Override
	public final void windowClosing(WindowEvent e) {
		CheckForUpdatesDialog.instance = null;
	}
}
