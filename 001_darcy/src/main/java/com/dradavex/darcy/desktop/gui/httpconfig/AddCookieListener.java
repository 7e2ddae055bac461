package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the Add-button actioncomponents.
 *
 */
final class AddCookieListener implements ActionListener {

    /** The Cookie Settings Panel  */
    private CookieSettingsPanel panel;

    /**
     * Construct a new AddCookieListener.
     * @param aPanel The panel holding the cookie table
     */
    AddCookieListener(CookieSettingsPanel aPanel) {
        this.panel = aPanel;
    }

    /** @see ActionListener#actionPerformed(ActionEvent) */
    @Override
    public final void actionPerformed(ActionEvent anEvent) {
        panel.cookieModel.addEmptyRow();
        // changeSelection with toggle true would add to an existing selection, so the selection is
        // cleared first and the new row becomes the only one.
        panel.cookieTable.getSelectionModel().clearSelection();

        // Find the new row and select it
        int row = panel.cookieModel.getRowCount() - 1;
        panel.cookieTable.changeSelection(row, 0, true, false);
        Rectangle rect = panel.cookieTable.getCellRect(row, 0, true);
        panel.cookieTable.scrollRectToVisible(rect);
        panel.cookieTable.requestFocusInWindow();
        // Editing starts in the Name column, the first field to fill in.
        panel.cookieTable.editCellAt(row, 0);

        // A full data-changed event clears the table's selection, which is why the new row is
        // selected again below.
        panel.cookieModel.fireTableDataChanged();

        // Select the new row
        panel.selectRow(row);

        // Update the MoveUp/MoveDown Buttons
        panel.updateButtons();
    }

}
