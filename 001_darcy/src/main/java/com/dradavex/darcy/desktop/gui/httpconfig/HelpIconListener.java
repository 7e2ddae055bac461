/*
 * Fills the help button's content area while the pointer is over it and clears it on exit, giving
 * the otherwise flat button a hover highlight.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HelpIconListener extends MouseAdapter {
	
	private HttpAuthPanel owner = null;
	
	HelpIconListener(HttpAuthPanel panel) {
		owner = panel;
	}
	
	@Override
	public final void mouseEntered(MouseEvent e) {
		owner.helpButton.setContentAreaFilled(true);
	}
	
	@Override
	public final void mouseExited(MouseEvent e) {
		owner.helpButton.setContentAreaFilled(false);
	}
	
}
