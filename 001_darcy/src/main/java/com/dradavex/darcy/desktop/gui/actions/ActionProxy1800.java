package com.dradavex.darcy.desktop.gui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*package*/ final class ActionProxy1800 implements ActionListener {
	private MainFrame owner;

	/*package*/ ActionProxy1800(final MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Forwards every action event to MainFrame.saveAllItemActionPerformed of the owning frame.
		owner.saveAllItemActionPerformed(event);
	}
}
