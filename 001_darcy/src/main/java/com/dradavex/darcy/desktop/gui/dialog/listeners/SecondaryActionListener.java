/*
 * Gives another action source the same commit path as FocusLostListener and PrimaryActionListener:
 * each event ends in applyRuleEdits on the shared editor.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, unfiltered, to the editor's applyRuleEdits.
 */
final class SecondaryActionListener implements ActionListener {
	
	private RegExpFilterEditor controller;
	
	SecondaryActionListener(RegExpFilterEditor controller) {
		this.controller = controller;
	}

	public final void actionPerformed(ActionEvent e) {
		controller.applyRuleEdits();
	}

}
