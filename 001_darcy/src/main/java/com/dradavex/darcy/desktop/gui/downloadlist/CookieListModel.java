/*
 * Read-only list model that shows each cookie in the given list by its toString text. Size and
 * rows are read from the list on each call.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import de.phleisch.app.itsucks.io.http.impl.Cookie;

import java.util.List;

import javax.swing.AbstractListModel;

final class CookieListModel extends AbstractListModel {

	private List cookies;
	
	CookieListModel(DownloadJobPanel panel, List cookies) {
		this.cookies = cookies;
	}

	public final int getSize() {
		return cookies.size();
	}

	public final Object getElementAt(int index) {
		Cookie cookie = (Cookie) cookies.get(index);
		return cookie.toString();
	}

}
