/*
 * Removes the selected rows of a ResponseCodePanel's table after committing any edit in progress.
 * It then selects the row that moved into the removed row's place and refreshes the move buttons.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableCellEditor;

final class RemoveRowListener implements ActionListener {
    private ResponseCodePanel owner;

    RemoveRowListener(final ResponseCodePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // check if a editor content needs to be saved
        TableCellEditor editor = this.owner.table.getCellEditor();
        if (editor != null) {
            editor.stopCellEditing(); // save before remove
        }

        int[] rows = this.owner.table.getSelectedRows();
        if (rows.length > 0) {
            // Walks from the highest index down so that a removal does not shift the indices still
            // waiting; for [1, 3], row 3 goes first, then row 1.
            for (int i = rows.length - 1; i >= 0; i--) {
                int row = rows[i];

                this.owner.model.removeRow(row);

                // When the removed row was the last one, nothing is selected, and updateButtons
                // then disables both move buttons.
                if (this.owner.table.getRowCount() > row) {
                    this.owner.selectRow(row);
                }
            }
        }

        this.owner.updateButtons();
    }
}
