package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableCellEditor;

/**
 * Listener for the MoveDown-button actioncomponents.
 *
 */
final class MoveDownCookieListener implements ActionListener {

    /** The Cookie Settings Panel  */
    private CookieSettingsPanel panel;

    /**
     * Construct a new MoveDownCookieListener.
     * @param aPanel The panel holding the cookie table
     */
    MoveDownCookieListener(CookieSettingsPanel aPanel) {
        this.panel = aPanel;
    }

    /** @see ActionListener#actionPerformed(ActionEvent) */
    @Override
    public final void actionPerformed(ActionEvent anEvent) {
        // stop any running cell editor
        TableCellEditor cellEditor = panel.cookieTable.getCellEditor();
        // Commits any pending edit so the edited value moves with its row.
        if (cellEditor != null) {
            cellEditor.stopCellEditing();
        }
        int rows[] = panel.cookieTable.getSelectedRows();

        // Acts only on exactly one selected row. It relies on updateButtons keeping Move Down
        // disabled for the last row, where the insert index would be past the end.
        if (rows.length == 1) {

            // Moves the row by removing and reinserting it in the data vector. For example, row 1
            // goes to index 2 and the old row 2 shifts to 1.
            java.util.Vector row = panel.cookieModel.getDataVector().remove(rows[0]);
            panel.cookieModel.getDataVector().add(rows[0] + 1, row);
            // This event clears the table selection, so the moved row is selected again.
            panel.cookieModel.fireTableDataChanged();

            // Select the new row
            panel.selectRow(rows[0] + 1);

            // Update ActionButtons
            panel.updateButtons();
        }
    }

}
