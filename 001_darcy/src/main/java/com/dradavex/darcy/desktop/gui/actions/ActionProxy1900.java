package com.dradavex.darcy.desktop.gui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*package*/ final class ActionProxy1900 implements ActionListener {
	private MainFrame owner;

	/*package*/ ActionProxy1900(final MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Forwards every action event to MainFrame.closeItemActionPerformed of the owning frame.
		owner.closeItemActionPerformed(event);
	}
}
