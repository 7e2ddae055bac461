package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableCellEditor;

/**
 * Listener for the Remove-button actioncomponents.
 *
 */
final class RemoveCookieListener implements ActionListener {

    /** The Cookie Settings Panel  */
    private CookieSettingsPanel panel;

    /**
     * Construct a new RemoveCookieListener.
     * @param aPanel The panel holding the cookie table
     */
    RemoveCookieListener(CookieSettingsPanel aPanel) {
        this.panel = aPanel;
    }

    /** @see ActionListener#actionPerformed(ActionEvent) */
    @Override
    public final void actionPerformed(ActionEvent anEvent) {
        // stop any running cell editor
        TableCellEditor cellEditor = panel.cookieTable.getCellEditor();
        // Stops editing first so a pending value is written to its own row before rows shift or
        // disappear.
        if (cellEditor != null) {
            cellEditor.stopCellEditing();
        }

        int rows[] = panel.cookieTable.getSelectedRows();
        // With no selection nothing is removed and only the buttons are updated.
        if (rows.length > 0) {
            // Removing from the highest index down keeps the lower indexes valid. For selected
            // rows 1 and 3, removing 3 first leaves row 1 in place.
            for (int i = rows.length - 1; i >= 0; i--) {
                int row = rows[i];

                // Remove the row
                panel.cookieModel.removeRow(row);

                // Select the next item (if possible)
                if (panel.cookieTable.getRowCount() > row) {
                    panel.selectRow(row);
                }
            }
        }

        // Update ActionButtons
        panel.updateButtons();
    }

}
