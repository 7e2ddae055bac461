package com.dradavex.darcy.desktop.gui.services;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Holds only the static helper for column widths.
 */
public abstract class ResizableTableModel extends DefaultTableModel {
	// Column widths are given as fractions; they are scaled up so only their ratios matter.
	public static void setColumnWidths(final JTable table, double... columns) {
		TableColumnModel cmodel = table.getColumnModel();
		
		for (int i = 0; i < columns.length; ++i) {
			TableColumn column = cmodel.getColumn(i);
			
			column.setPreferredWidth((int)(columns[i] * 10000));
		}
	}
}
