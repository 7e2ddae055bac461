/*
 * Serves a constant five-entry array of labels regardless of the panel argument; getElementAt
 * throws ArrayIndexOutOfBoundsException for any index past four.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import javax.swing.AbstractListModel;

final class DefaultCredentialsListModel extends AbstractListModel {

	private String[] items = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
	
	DefaultCredentialsListModel(DownloadJobPanel panel) {
	}
	
	public final int getSize() {
		return items.length;
	}
	
	public final Object getElementAt(int index) {
		return items[index];
	}

}
