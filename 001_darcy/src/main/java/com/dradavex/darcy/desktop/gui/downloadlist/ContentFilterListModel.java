/*
 * Read-only Swing list model over a list of content filter configurations. Each row shows the
 * config's toString text, shortened by MiscUtils.abbreviate using the mode given at construction.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import com.dradavex.darcy.desktop.gui.services.MiscUtils;

import de.phleisch.app.itsucks.filter.download.impl.ContentFilter.ContentFilterConfig;

import java.util.List;

import javax.swing.AbstractListModel;

final class ContentFilterListModel extends AbstractListModel {

	private List configs;

	private int mode;

	/**
	 * The panel argument is not kept.
	 */
	ContentFilterListModel(DownloadJobPanel panel, List configs, int mode) {
		this.configs = configs;
		this.mode = mode;
	}

	public final int getSize() {
		return this.configs.size();
	}

	public final Object getElementAt(int index) {
		ContentFilterConfig cff = (ContentFilterConfig) this.configs.get(index);
		return MiscUtils.abbreviate(cff.toString(), mode);
	}

}
