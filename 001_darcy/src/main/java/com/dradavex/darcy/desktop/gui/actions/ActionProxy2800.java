package com.dradavex.darcy.desktop.gui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*package*/ final class ActionProxy2800 implements ActionListener {
	private MainFrame owner;

	/*package*/ ActionProxy2800(final MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Forwards every action event to MainFrame.checkUpdatesItemActionPerformed of the owning frame.
		owner.checkUpdatesItemActionPerformed(event);
	}
}
