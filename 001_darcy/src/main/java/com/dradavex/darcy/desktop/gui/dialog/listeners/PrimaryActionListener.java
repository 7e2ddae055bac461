package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the editor's applyRuleEdits and keeps no state of its
 * own.
 */
final class PrimaryActionListener implements ActionListener {
	
	private RegExpFilterEditor controller;
	
	PrimaryActionListener(RegExpFilterEditor controller) {
		this.controller = controller;
	}

	public final void actionPerformed(ActionEvent e) {
		controller.applyRuleEdits();
	}

}
