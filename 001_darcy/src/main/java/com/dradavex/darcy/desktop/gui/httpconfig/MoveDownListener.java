package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableCellEditor;

final class MoveDownListener implements ActionListener {
    private ResponseCodePanel owner;

    MoveDownListener(final ResponseCodePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // check if a editor content needs to be saved
        TableCellEditor editor = this.owner.table.getCellEditor();
        // A pending edit is committed before the row moves, so it stays with its own row.
        if (editor != null) {
            editor.stopCellEditing(); // save before move down
        }

        int[] rows = this.owner.table.getSelectedRows();
        if (rows.length != 1) { // do nothing unless exactly 1 row is selected
            return;
        }

        // Needs a row above the last one. For the last of four rows, add(4) would run on a
        // three-element vector, which is why updateButtons disables Move Down there.
        java.util.Vector oldRow = this.owner.model.getDataVector().remove(rows[0]);
        this.owner.model.getDataVector().add(rows[0] + 1, oldRow);
        // The data vector was changed directly, so the table only sees the move through this
        // event.
        this.owner.model.fireTableDataChanged();

        this.owner.selectRow(rows[0] + 1);
        this.owner.updateButtons();
    }
}
