/*
 * Header renderer that lets the wrapped default renderer build the cell. It then reuses that
 * JLabel with bold HTML text, a one-pixel border in the alternate row colour, black text and the
 * header background colour.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.UiColor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class HeaderCellRenderer implements TableCellRenderer {

	private TableCellRenderer delegate;

	HeaderCellRenderer(DownloadTable table, TableCellRenderer delegate) {
		this.delegate = delegate;
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
		// The delegate must return a JLabel. Example: the title "URL" becomes
		// "<html>&nbsp;<b>URL</b></html>", a bold title after one space.
		JLabel c = (JLabel) delegate.getTableCellRendererComponent(table, "<html>&nbsp;<b>" + value + "</b></html>", isSelected, hasFocus, rowIndex, vColIndex);

		c.setBorder(BorderFactory.createLineBorder(AppResources.getColor(UiColor.TABLE_ROW_ALT), 1));
		// Centres the title vertically within the 30-pixel header height set by DownloadTable.
		c.setVerticalAlignment(JLabel.CENTER);
		c.setForeground(Color.BLACK);
		// A JLabel paints this background only when it is opaque.
		c.setBackground(AppResources.getColor(UiColor.TABLE_HEADER_BACKGROUND));

		return c;
	}

}
