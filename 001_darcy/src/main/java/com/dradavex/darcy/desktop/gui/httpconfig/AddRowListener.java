/*
 * Handles the Add button of a ResponseCodePanel. It appends an empty row to the panel's model,
 * then selects that row, scrolls to it and starts editing its first cell.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddRowListener implements ActionListener {
    private ResponseCodePanel owner;

    AddRowListener(final ResponseCodePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        this.owner.model.addEmptyRow();

        // select the new added row
        this.owner.table.getSelectionModel().clearSelection();

        // The appended row is last, so if the table has 3 rows after the add, index 2 gets the
        // selection.
        int selectedRow = this.owner.model.getRowCount() - 1;
        this.owner.table.changeSelection(selectedRow, 0, true, false);

        Rectangle cellRect = this.owner.table.getCellRect(selectedRow, 0, true);
        this.owner.table.scrollRectToVisible(cellRect);
        this.owner.table.requestFocusInWindow();
        this.owner.table.editCellAt(selectedRow, 0);
        // A full data change makes JTable clear its selection, so selectRow runs again afterwards.
        this.owner.model.fireTableDataChanged();

        this.owner.selectRow(selectedRow);
        this.owner.updateButtons();
    }
}
