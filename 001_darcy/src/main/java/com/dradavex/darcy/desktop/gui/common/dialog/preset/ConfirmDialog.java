package com.dradavex.darcy.desktop.gui.common.dialog.preset;

import java.awt.Frame;

import javax.swing.JButton;

import com.dradavex.darcy.desktop.gui.common.dialog.MessageDialog;
import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.IconFile;

/**
 * This dialog class is an extension of the {@link MessageDialog} and is
 * configured to ask a question with Yes and No buttons.
 */
public final class ConfirmDialog extends MessageDialog {
	// Static properties
	/** Not used. */
	private static String title;

	/**
	 * Wrapper.
	 */
	public ConfirmDialog() {
		this(null);
		setTitle("Darcy Ripper Confirm");
	}

	/**
	 * Creates a new Confirm dialog with the Yes and No buttons.
	 */
	private ConfirmDialog(final Frame parent) {
		// Null is passed as owner, so the dialog is not tied to any application frame.
		super(null, true);
		iconLabel.setIcon(AppResources.getIcon(IconFile.MESSAGE_QUESTION));
		this.messageLabel.setText("Darcy Ripper encountered an unexpected error.");

		// Add buttons
		final JButton buttonYes = new JButton("Yes");
		// Yes yields JOptionPane.YES_OPTION (0) and No yields NO_OPTION (1).
		buttonYes.addActionListener(new ConfirmYesListener(this));
		final JButton buttonNo = new JButton("No");
		buttonNo.addActionListener(new ConfirmNoListener(this));

		// Buttons appear in the panel in the order they are added.
		buttonYes.setPreferredSize(MessageDialog.SMALL_BUTTON_SIZE);
		this.buttonPanel.add(buttonYes);
		buttonNo.setPreferredSize(MessageDialog.SMALL_BUTTON_SIZE);
		this.buttonPanel.add(buttonNo);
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
		this.message = "Darcy Ripper encountered an unexpected error.";
		this.details = null;
	}
}
