/*
 * Holds the DownloadJobPanel given at construction so that a button's action events reach that
 * panel's connections handler method.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConnectionsEditButtonActionHandler implements ActionListener {

	/**
	 * Set only by the constructor and never null-checked.
	 */
	private DownloadJobPanel owner;
	
	ConnectionsEditButtonActionHandler(DownloadJobPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Forwards every action event to the panel's connectionsEditButtonActionPerformed.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.connectionsEditButtonActionPerformed(e);
	}

}
