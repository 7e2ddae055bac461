package com.dradavex.darcy.desktop.gui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*package*/ final class StartItemActionProxy implements ActionListener {
	private MainFrame owner;

	/*package*/ StartItemActionProxy(final MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Forwards every action event to MainFrame.startItemActionPerformed of the owning frame.
		owner.startItemActionPerformed(event);
	}
}
