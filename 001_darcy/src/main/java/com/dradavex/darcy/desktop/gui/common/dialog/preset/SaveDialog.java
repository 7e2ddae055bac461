package com.dradavex.darcy.desktop.gui.common.dialog.preset;

import java.awt.Frame;

import javax.swing.JButton;

import com.dradavex.darcy.desktop.gui.common.dialog.MessageDialog;
import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.IconFile;

/**
 * This dialog class is an extension of the {@link MessageDialog} and is
 * configured to ask a question with Yes, No and Cancel buttons.
 */
public final class SaveDialog extends MessageDialog {
	// Static properties
	/** Not used. */
	private static String title;

	/**
	 * Wrapper.
	 */
	public SaveDialog() {
		this(null);
		setTitle("Darcy Ripper Save");
	}

	/**
	 * Creates a new Save dialog with the Yes, No and Cancel buttons.
	 */
	private SaveDialog(final Frame parent) {
		// Also backs DialogType.WARNING as a separate instance.
		super(null, true);
		iconLabel.setIcon(AppResources.getIcon(IconFile.MESSAGE_QUESTION));
		this.messageLabel.setText("Darcy Ripper has encountered an unexpected error.");

		// Add buttons
		final JButton buttonYes = new JButton("Yes");
		// Yes, No and Cancel yield JOptionPane YES_OPTION (0), NO_OPTION (1) and CANCEL_OPTION
		// (2).
		buttonYes.addActionListener(new SaveYesListener(this));
		final JButton buttonNo = new JButton("No");
		buttonNo.addActionListener(new SaveNoListener(this));
		final JButton buttonCancel = new JButton("Cancel");
		buttonCancel.addActionListener(new SaveCancelListener(this));

		// Buttons appear left to right in add order: Yes, No, Cancel.
		buttonYes.setPreferredSize(MessageDialog.SMALL_BUTTON_SIZE);
		this.buttonPanel.add(buttonYes);
		buttonNo.setPreferredSize(MessageDialog.SMALL_BUTTON_SIZE);
		this.buttonPanel.add(buttonNo);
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
