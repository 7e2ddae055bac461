package com.dradavex.darcy.desktop.gui.common.dialog.preset;

import java.awt.Frame;

import javax.swing.JButton;

import com.dradavex.darcy.desktop.gui.common.dialog.MessageDialog;
import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.IconFile;

/**
 * This dialog class is an extension of the {@link MessageDialog} and is
 * configured to show an error and an OK button.
 */
public final class ErrorDialog extends MessageDialog {
	// Static properties
	/** Not used. */
	private static String title;

	/**
	 * Wrapper.
	 */
	public ErrorDialog() {
		this(null);
		setTitle("Darcy Ripper Error");
	}

	/**
	 * Creates a new Error dialog with the OK button.
	 */
	private ErrorDialog(final Frame parent) {
		super(null, true);
		iconLabel.setIcon(AppResources.getIcon(IconFile.MESSAGE_ERROR));
		this.messageLabel.setText("Darcy Ripper has encountered an unexpected error.");

		// Add button
		final JButton buttonOK = new JButton("OK");
		// OK sets no result, so show returns -1.
		buttonOK.addActionListener(new ErrorOkListener(this));

		buttonOK.setPreferredSize(MessageDialog.SMALL_BUTTON_SIZE);
		this.buttonPanel.add(buttonOK);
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
