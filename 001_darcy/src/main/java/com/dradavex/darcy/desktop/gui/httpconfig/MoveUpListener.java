package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableCellEditor;

final class MoveUpListener implements ActionListener {
    private ResponseCodePanel owner;

    MoveUpListener(final ResponseCodePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // check if a editor content needs to be saved
        TableCellEditor editor = this.owner.table.getCellEditor();
        // A pending edit is committed before the row moves, so it stays with its own row.
        if (editor != null) {
            editor.stopCellEditing(); // save before move up
        }

        int[] rows = this.owner.table.getSelectedRows();
        if (rows.length != 1) { // do nothing unless exactly 1 row is selected
            return;
        }

        // Needs a row index above 0, which updateButtons ensures by disabling Move Up on the first
        // row. Row 2 is removed and reinserted at 1.
        java.util.Vector oldRow = this.owner.model.getDataVector().remove(rows[0]);
        this.owner.model.getDataVector().add(rows[0] - 1, oldRow);
        // The data vector was changed directly, so the table only sees the move through this
        // event.
        this.owner.model.fireTableDataChanged();

        this.owner.selectRow(rows[0] - 1);
        this.owner.updateButtons();
    }
}
