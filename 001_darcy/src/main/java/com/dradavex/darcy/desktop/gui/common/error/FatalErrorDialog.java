/*
 * Error dialog with a fixed title, an error icon and a default message, whose single OK button
 * ends the application with status 1.
 */
package com.dradavex.darcy.desktop.gui.common.error;

import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public final class FatalErrorDialog extends ErrorDialog
{
	private static String lastMessage = null;

	public FatalErrorDialog()
	{
		this(null);
		setTitle("Darcy Ripper Error");
	}

	private FatalErrorDialog(Frame parent)
	{
		super(parent, true);
		iconLabel.setIcon(new ImageIcon(getClass().getResource("/message-error.png")));
		messageLabel.setText("Darcy Ripper has encountered an unexpected error.");
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ExitOnClickListener(this));
		okButton.setPreferredSize(buttonSize);
		buttonPanel.add(okButton);
	}
	
	/**
	 * Restores the generic message and clears details, so show keeps them unless it is given
	 * non-empty text.
	 */
	@Override
	protected final void reset() {
		message = "Darcy Ripper has encountered an unexpected error.";
		details = null;
	}
}
