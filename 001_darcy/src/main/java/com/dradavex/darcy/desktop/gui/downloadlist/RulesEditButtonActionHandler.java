/*
 * Holds the DownloadJobPanel given at construction so that a button's action events reach that
 * panel's rules handler method.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RulesEditButtonActionHandler implements ActionListener {

	/**
	 * Set only by the constructor and never null-checked.
	 */
	private DownloadJobPanel owner;
	
	RulesEditButtonActionHandler(DownloadJobPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Forwards every action event to the panel's rulesEditButtonActionPerformed.
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.rulesEditButtonActionPerformed(e);
	}

}
