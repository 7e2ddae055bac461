/*
 * Read-only list model over per-host HTTP response code behaviour configurations, each shown
 * through toString. Row count and contents are read from the supplied list on each call, and this
 * class fires no change events.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import de.phleisch.app.itsucks.filter.download.http.impl.ChangeHttpResponseCodeBehaviourFilter.HttpResponseCodeBehaviourHostConfig;

import java.util.List;

import javax.swing.AbstractListModel;

final class ResponseCodeListModel extends AbstractListModel {

	private List configs;

	ResponseCodeListModel(DownloadJobPanel panel, List configs) {
		this.configs = configs;
	}

	public final int getSize() {
		return configs.size();
	}

	public final Object getElementAt(int index) {
		HttpResponseCodeBehaviourHostConfig config = (HttpResponseCodeBehaviourHostConfig) this.configs.get(index);

		return config.toString();
	}

}
