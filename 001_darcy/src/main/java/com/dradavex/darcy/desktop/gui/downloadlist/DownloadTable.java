/*
 * JTable that creates its own JobTableModel, wraps the header renderer and stripes unselected
 * rows. The job methods only forward to that model, which hands them to its JobQueueController.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;

import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.UiColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public final class DownloadTable extends JTable {
	
	private JobTableModel model = null;
	
	private DefaultTableCellRenderer headerRenderer = null;

	public DownloadTable() {
		super();
		
		model = new JobTableModel();
		this.setModel(model);
		
		// The existing default header renderer is kept as the delegate, so HeaderCellRenderer can
		// take its label and restyle it.
		TableCellRenderer delegate = this.getTableHeader().getDefaultRenderer();
		this.getTableHeader().setDefaultRenderer(new HeaderCellRenderer(this, delegate));
		this.getTableHeader().setPreferredSize(new Dimension(10000, 30));
		configureColumns();
	}
	
	public final Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
		Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
		
		Color rowColor = AppResources.getColor(UiColor.TABLE_ROW);
		Color altRowColor = AppResources.getColor(UiColor.TABLE_ROW_ALT);

		// Cells already showing the selection background keep it; the others are striped by row
		// parity. Example: row 0 is even and gets TABLE_ROW_ALT, while row 3 gets TABLE_ROW.
		if (!c.getBackground().equals(getSelectionBackground())) {
			Color coloured = (rowIndex % 2 == 0 ? altRowColor : rowColor);
			c.setBackground(coloured);
		}
		
		return c;
	}
	
	private void configureColumns() {
		
		// Set up column sizes.
		TableColumnModel tcm = this.getColumnModel();
		for (JobColumn column : JobColumn.values()) {
			tcm.getColumn(column.getIndex()).setPreferredWidth(column.getWidth());
			// With no per-column renderer, every header cell falls back to the HeaderCellRenderer
			// installed as the header's default.
			tcm.getColumn(column.getIndex()).setHeaderRenderer(null);
		}
	}

	public final void addJob(UrlDownloadJob job) {
		this.model.addJob(job);
	}
	
	public final void clear() {
		this.model.clear();
	}
	
	public final void removeJob(UrlDownloadJob s) {
		this.model.removeJob(s);
	}
	
	public final void refresh() {
		this.model.refresh();
	}
	
	//
	// Properties
	//
	
	public final void setModel(TableModel model) {

		// fast ignore
		if(model == null) {
			// A null model is ignored and the current model kept, whereas JTable itself would
			// throw IllegalArgumentException.
			return;
		}
		super.setModel(model);
	}
}
