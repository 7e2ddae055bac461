package com.dradavex.darcy.desktop.gui.downloadlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstActionHandler implements ActionListener {

	private DownloadJobPanel owner;
	
	FirstActionHandler(DownloadJobPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Forwards every action event to the panel's basicEditButtonActionPerformed.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.basicEditButtonActionPerformed(e);
	}

}
