/*
 * Runnable whose run method calls refresh on the JobQueueController it was built with.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

final class RefreshTask implements Runnable {

	private JobQueueController owner;
	
	RefreshTask(JobQueueController owner) {
		this.owner = owner;
	}
	
	public final void run() {
		this.owner.refresh();
	}

}
