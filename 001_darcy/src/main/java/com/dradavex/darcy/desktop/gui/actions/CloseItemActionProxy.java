package com.dradavex.darcy.desktop.gui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*package*/ final class CloseItemActionProxy implements ActionListener {
	private MainFrame owner;

	/*package*/ CloseItemActionProxy(final MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Forwards every action event to MainFrame.closeItemActionPerformed of the owning frame.
		owner.closeItemActionPerformed(event);
	}
}
