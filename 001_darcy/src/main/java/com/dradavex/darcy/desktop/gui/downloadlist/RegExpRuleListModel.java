/*
 * Read-only list model over regular expression filter rules. Each row is the rule's toString text,
 * shortened by MiscUtils.abbreviate with the mode fixed at construction; the panel argument is not
 * kept.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import com.dradavex.darcy.desktop.gui.services.MiscUtils;

import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter.RegExpFilterRule;

import java.util.List;

import javax.swing.AbstractListModel;

final class RegExpRuleListModel extends AbstractListModel {

	private List rules;

	private int mode;

	RegExpRuleListModel(DownloadJobPanel panel, List rules, int mode) {
		this.rules = rules;
		this.mode = mode;
	}

	public final int getSize() {
		return this.rules.size();
	}

	public final Object getElementAt(int index) {
		RegExpFilterRule cff = (RegExpFilterRule) this.rules.get(index);
		return MiscUtils.abbreviate(cff.toString(), mode);
	}

}
