/*
 * Read-only list model over a string array, where each row is the array element at the same index.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import javax.swing.AbstractListModel;

final class StringListModel extends AbstractListModel {

	private String[] items;

	StringListModel(DownloadJobPanel panel, String[] items) {
		this.items = items;
	}

	public final int getSize() {
		return items.length;
	}

	public final Object getElementAt(int index) {
		return items[index];
	}

}
