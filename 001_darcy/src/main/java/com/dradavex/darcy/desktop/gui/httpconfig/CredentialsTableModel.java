/*
 * Holds the WWW authentication table's rows of host, user and password strings and converts them
 * to and from lists of HttpAuthenticationCredentials. loadCredentials appends one row per
 * credential, and collectCredentials builds one credential per row in row order.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import de.phleisch.app.itsucks.io.http.impl.HttpAuthenticationCredentials;

import java.util.ArrayList;
import java.util.List;

import com.dradavex.darcy.desktop.gui.services.ResizableTableModel;

public final class CredentialsTableModel extends ResizableTableModel {
	
    public CredentialsTableModel() {
		super();
	}
    
	/**
	 * Fills the cells with empty strings rather than null, so a new row yields empty user and
	 * password values instead of leaving them unset.
	 */
	public final void addEmptyRow() {
		String[] row = new String[3];
		row[0] = "";
		row[1] = "";
		row[2] = "";
		super.addRow(row);
	}
	
	/**
	 * The host cell is always converted with toString, while user and password are set only when
	 * their cell is non-null.
	 */
	public final List collectCredentials() {
		List auths = new ArrayList();
		int rowCount = super.getRowCount();
		if (rowCount == 0) {
			return auths;
		}
		for (int i = 0; i < rowCount; i++) {
			HttpAuthenticationCredentials auth = new HttpAuthenticationCredentials();
			auth.setHost(super.getValueAt(i, 0).toString());
			Object col1 = super.getValueAt(i, 1);
			if (col1 != null) {
				auth.setUser(col1.toString());
			}
			Object col2 = super.getValueAt(i, 2);
			if (col2 != null) {
				auth.setPassword(col2.toString());
			}
			auths.add(auth);
		}
		return auths;
	}

	public final void loadCredentials(List auths) {
		if (auths == null){
			return;
		}
		for (int i = 0; i < auths.size(); i++) {
			HttpAuthenticationCredentials auth = (HttpAuthenticationCredentials) auths.get(i);
			super.addRow(auth.toStringArray());
		}		
	}

}
