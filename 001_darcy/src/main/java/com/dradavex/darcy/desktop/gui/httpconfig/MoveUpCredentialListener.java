/*
 * Moves the one selected credential row a place up by taking its row vector out of the model's
 * data vector and inserting it at the previous index. It then fires a data change and keeps the
 * moved row selected.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableCellEditor;

final class MoveUpCredentialListener implements ActionListener {

	private HttpAuthPanel owner = null;

	MoveUpCredentialListener(HttpAuthPanel panel) {
		owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Prevent change of a row while editing
		TableCellEditor ed = owner.table.getCellEditor();
		if (ed != null) {
			// Commits any pending edit so the typed value stays in its row before the row moves.
			ed.stopCellEditing();
		}
		
		// Do change row if we selected only one
		int[] rows = owner.table.getSelectedRows();
		if (rows.length == 1) {
			java.util.Vector moveRow = owner.credentialsModel.getDataVector().remove(rows[0]);
			owner.credentialsModel.getDataVector().add(rows[0] - 1, moveRow);
			owner.credentialsModel.fireTableDataChanged();
			// Example: when row 2 moves up it lands at index 1, and index 1 is selected.
			owner.selectRow(rows[0] - 1);
			owner.updateButtonStates();
		}
	}
}
