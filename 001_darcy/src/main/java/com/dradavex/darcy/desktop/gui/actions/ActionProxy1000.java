package com.dradavex.darcy.desktop.gui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*package*/ final class ActionProxy1000 implements ActionListener {
	private MainFrame owner;

	/*package*/ ActionProxy1000(final MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		// Forwards every action event to MainFrame.stopButtonActionPerformed of the owning frame.
		owner.stopButtonActionPerformed(event);
	}
}
