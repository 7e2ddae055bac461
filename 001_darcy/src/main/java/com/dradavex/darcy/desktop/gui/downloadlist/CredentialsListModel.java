/*
 * Read-only list model over HTTP authentication credentials, showing each entry through its
 * toString text. Entries are cast on access, so any other element type fails with
 * ClassCastException.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import de.phleisch.app.itsucks.io.http.impl.HttpAuthenticationCredentials;

import java.util.List;

import javax.swing.AbstractListModel;

final class CredentialsListModel extends AbstractListModel {

	private List credentials;

	CredentialsListModel(DownloadJobPanel panel, List credentials) {
		this.credentials = credentials;
	}

	public final int getSize() {
		return credentials.size();
	}

	public final Object getElementAt(int index) {
		HttpAuthenticationCredentials cred = (HttpAuthenticationCredentials) this.credentials.get(index);
		return cred.toString();
	}

}
