/*
 * Reacts only to events of category 200. A dispatcher-finish event first clears
 * DispatcherManager's running thread, and every such event then queues a RefreshTask on the Swing
 * event thread for the owning MainFrame.
 */
package com.dradavex.darcy.desktop.gui.actions;

import com.dradavex.darcy.desktop.gui.services.DispatcherManager;

import de.phleisch.app.itsucks.event.Event;
import de.phleisch.app.itsucks.event.EventObserver;
import de.phleisch.app.itsucks.event.impl.CoreEvents;

import javax.swing.SwingUtilities;

/*package*/ final class DispatcherEventObserver implements EventObserver {
	final MainFrame window;

	/*package*/ DispatcherEventObserver(final MainFrame window) {
		this.window = window;
	}

	@Override
	public final void processEvent(final Event event) {
		// Events of any other category are dropped without a refresh.
		if (event.getCategory() == 200) {
			if (event.getType() == CoreEvents.EVENT_DISPATCHER_FINISH.getType()) {
				DispatcherManager.getInstance().clearRunningThread();
			}
			SwingUtilities.invokeLater(new RefreshTask(this));
		}
	}
}
