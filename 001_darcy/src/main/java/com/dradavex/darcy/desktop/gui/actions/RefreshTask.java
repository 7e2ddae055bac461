/*
 * Runnable queued by DispatcherEventObserver that refreshes its MainFrame's status, then the save
 * buttons, then the job buttons.
 */
package com.dradavex.darcy.desktop.gui.actions;

/*package*/ final class RefreshTask implements Runnable {
	private DispatcherEventObserver observer;

	/*package*/ RefreshTask(final DispatcherEventObserver owner) {
		this.observer = owner;
	}

	@Override
	public final void run() {
		observer.window.refreshStatus();
		observer.window.updateSaveButtons();
		observer.window.updateJobButtons();
	}
}
