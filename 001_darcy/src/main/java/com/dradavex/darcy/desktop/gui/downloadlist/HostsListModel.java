/*
 * Read-only list model over a caller-supplied string array, kept by reference; a null array makes
 * every call throw NullPointerException.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import javax.swing.AbstractListModel;

final class HostsListModel extends AbstractListModel {

	private String[] items;

	HostsListModel(DownloadJobPanel panel, String[] items) {
		this.items = items;
	}

	public final int getSize() {
		return items.length;
	}

	public final Object getElementAt(int index) {
		return items[index];
	}

}
