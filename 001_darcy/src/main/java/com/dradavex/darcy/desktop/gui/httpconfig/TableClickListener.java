/*
 * Refreshes the panel's Move Up and Move Down enabled states after each mouse click on the
 * credentials table.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class TableClickListener extends MouseAdapter {

	private HttpAuthPanel owner = null;

	public TableClickListener(HttpAuthPanel panel) {
		owner = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		owner.updateButtonStates();
	}
}
