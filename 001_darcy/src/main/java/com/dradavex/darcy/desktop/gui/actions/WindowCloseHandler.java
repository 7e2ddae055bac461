package com.dradavex.darcy.desktop.gui.actions;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*package*/ final class WindowCloseHandler extends WindowAdapter {
	private MainFrame owner;

	/*package*/ WindowCloseHandler(final MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void windowClosed(final WindowEvent event) {
		// The application exits only after the window has actually closed.
		owner.exitApplication();
	}

	@Override
	public final void windowClosing(final WindowEvent event) {
		// A close request only forwards to formWindowClosing and does not exit by itself.
		owner.formWindowClosing(event);
	}
}
