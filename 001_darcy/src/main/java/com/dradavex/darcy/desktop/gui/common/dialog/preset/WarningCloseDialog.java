package com.dradavex.darcy.desktop.gui.common.dialog.preset;

import java.awt.Frame;

import javax.swing.JButton;

import com.dradavex.darcy.desktop.gui.common.dialog.MessageDialog;
import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.IconFile;

/**
 * This dialog class is an extension of the {@link MessageDialog} and is
 * configured to show a warning with Yes, Yes to All, No, No to All and Cancel
 * buttons.
 */
public final class WarningCloseDialog extends MessageDialog {
	// Static properties
	/** Not used. */
	private static String title;

	/**
	 * Wrapper.
	 */
	public WarningCloseDialog() {
		this(null);
		setTitle("Darcy Ripper Save");
	}

	/**
	 * Creates a new warning close dialog with its five buttons.
	 */
	private WarningCloseDialog(final Frame parent) {
		super(null, true);
		iconLabel.setIcon(AppResources.getIcon(IconFile.MESSAGE_WARNING));
		this.messageLabel.setText("Darcy Ripper has encountered an unexpected error.");

		// Add buttons
		final JButton buttonYes = new JButton("Yes");
		// Result codes are plain numbers 0 to 4 in button order: Yes 0, Yes to All 1, No 2, No to
		// All 3, Cancel 4. Only Yes matches its JOptionPane constant; 1 and 2 equal NO_OPTION and
		// CANCEL_OPTION, so callers must compare against these literals.
		buttonYes.addActionListener(new WarningCloseYesListener(this));
		final JButton buttonYesToAll = new JButton("Yes to All");
		buttonYesToAll.addActionListener(new WarningCloseYesToAllListener(this));
		final JButton buttonNo = new JButton("No");
		buttonNo.addActionListener(new WarningCloseNoListener(this));
		final JButton buttonNoToAll = new JButton("No to All");
		buttonNoToAll.addActionListener(new WarningCloseNoToAllListener(this));
		final JButton buttonCancel = new JButton("Cancel");
		buttonCancel.addActionListener(new WarningCloseCancelListener(this));

		buttonYes.setPreferredSize(MessageDialog.SMALL_BUTTON_SIZE);
		this.buttonPanel.add(buttonYes);
		// The larger size fits the longer "to All" labels.
		buttonYesToAll.setPreferredSize(MessageDialog.LARGE_BUTTON_SIZE);
		this.buttonPanel.add(buttonYesToAll);
		buttonNo.setPreferredSize(MessageDialog.SMALL_BUTTON_SIZE);
		this.buttonPanel.add(buttonNo);
		buttonNoToAll.setPreferredSize(MessageDialog.LARGE_BUTTON_SIZE);
		this.buttonPanel.add(buttonNoToAll);
		buttonCancel.setPreferredSize(MessageDialog.SMALL_BUTTON_SIZE);
		this.buttonPanel.add(buttonCancel);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dradavex.darcy.desktop.gui.common.dialog.MessageDialog#reset()
	 */
	@Override
	protected final void reset() {
		// Default message used when show gets a null or empty one; clearing details hides the
		// details area.
		this.message = "Darcy Ripper has encountered an unexpected error.";
		this.details = null;
	}
}
