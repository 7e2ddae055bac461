/*
 * Commits any pending edit, removes every selected credential row, reselects the row now at a
 * removed index when one exists, and refreshes the move buttons.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableCellEditor;

final class RemoveCredentialListener implements ActionListener {
	private HttpAuthPanel owner = null;

	RemoveCredentialListener(HttpAuthPanel panel) {
		owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Prevent removal of a row while editing
		TableCellEditor ed = owner.table.getCellEditor();
		if (ed != null) {
			ed.stopCellEditing();
		}

		// Remove all selected rows
		int[] rows = owner.table.getSelectedRows();
		if (rows.length > 0) {
			// Walks from the highest index down so that earlier removals do not shift indices
			// still to be removed; with rows 1 and 3 selected, row 3 goes first and row 1 keeps
			// its index.
			for (int i = rows.length - 1; i >= 0; i--) {
				int selectedRow = rows[i];
				owner.credentialsModel.removeRow(selectedRow);
				if (owner.table.getRowCount() > selectedRow) {
					owner.selectRow(selectedRow);
				}
			}
		}
		owner.updateButtonStates();
	}
}
