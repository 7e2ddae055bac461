/*
 * Commits the editor's pending rule edits whenever the watched component loses focus, by calling
 * applyRuleEdits on the stored controller.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusLostListener extends FocusAdapter {
	
	private RegExpFilterEditor controller;
	
	FocusLostListener(RegExpFilterEditor controller) {
		this.controller = controller;
	}

	public final void focusLost(FocusEvent e) {
		controller.applyRuleEdits();
	}

}
