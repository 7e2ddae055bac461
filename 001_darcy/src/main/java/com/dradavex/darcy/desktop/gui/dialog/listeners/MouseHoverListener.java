/*
 * Holds an editor reference but reacts to nothing: both the mouse entry and exit handlers are
 * empty, so hovering changes no state.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseHoverListener extends MouseAdapter {
	
	private RegExpFilterEditor controller;
	
	MouseHoverListener(RegExpFilterEditor controller) {
		this.controller = controller;
	}

	public final void mouseEntered(MouseEvent e) {
		// No hover feedback.
	}

	public final void mouseExited(MouseEvent e) {
		// No hover feedback.
	}
}
