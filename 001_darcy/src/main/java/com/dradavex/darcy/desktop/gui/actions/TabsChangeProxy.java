package com.dradavex.darcy.desktop.gui.actions;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*package*/ final class TabsChangeProxy implements ChangeListener {
	private MainFrame owner;

	/*package*/ TabsChangeProxy(final MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void stateChanged(final ChangeEvent event) {
		// Forwards every change event to MainFrame.tabsStateChanged of the owning frame.
		owner.tabsStateChanged(event);
	}
}
