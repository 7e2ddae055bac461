/*
 * A Swing list model that swaps an element with the one dir places away and exposes change
 * notification to callers.
 */
package com.dradavex.darcy.desktop.gui.services;

import javax.swing.DefaultListModel;

public final class ReorderableListModel extends DefaultListModel {
	private static final long serialVersionUID = 2986586217026949945L;
	
	public final int move(int i, int dir) {
		// The target is clamped into the list, so move(4, 1) on five items returns 4 and swaps the
		// item with itself.
		int result = i + dir;
		
		if (result < 0) {
			result = 0;
		}
		else if (result >= this.getSize()) {
			result = this.getSize() - 1;
		}
		
		Object o1 = this.get(i);
		Object o2 = this.get(result);
		
		this.set(i, o2);
		this.set(result, o1);
		
		return result;
	}
	
	public final void notifyChanged(int i, int j) {
		super.fireContentsChanged(this, i, j);
	}
}
