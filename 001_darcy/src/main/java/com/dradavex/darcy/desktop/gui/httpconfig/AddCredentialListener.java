package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddCredentialListener implements ActionListener {
	private HttpAuthPanel owner = null;

	AddCredentialListener(HttpAuthPanel panel) {
		owner = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Add the credential's details row to the table
		owner.credentialsModel.addEmptyRow();

		// Remove previous selection and focus
		owner.table.getSelectionModel().clearSelection();

		// Activate focus for the new element
		int lastRow = owner.credentialsModel.getRowCount() - 1;
		// Opening the editor on the host cell lets typing start right away.
		owner.table.changeSelection(lastRow, 0, true, false);
		Rectangle rect = owner.table.getCellRect(lastRow, 0, true);
		owner.table.scrollRectToVisible(rect);
		owner.table.requestFocusInWindow();
		// The VERY nasty line that starts cell editing
		owner.table.editCellAt(lastRow, 0);

		// A full data change clears the table selection, so selectRow restores it afterwards.
		owner.credentialsModel.fireTableDataChanged();
		owner.selectRow(lastRow);
		owner.updateButtonStates();
	}
}
