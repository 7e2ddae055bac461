/*
 * Holds the DownloadJobPanel given at construction so that a button's action events reach that
 * panel's handler method.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BasicEditButtonActionHandler implements ActionListener {

	/**
	 * Set only by the constructor and never null-checked.
	 */
	private DownloadJobPanel owner;
	
	BasicEditButtonActionHandler(DownloadJobPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Forwards every action event to the panel's basicEditButtonActionPerformed.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.basicEditButtonActionPerformed(e);
	}

}
