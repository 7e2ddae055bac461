package com.dradavex.darcy.desktop.gui.common.dialog;

import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.IconFile;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The base message dialog class for the application.
 */
public class MessageDialog extends JDialog {
	/** Smaller button size. */
	public static final Dimension SMALL_BUTTON_SIZE = new Dimension(65, 23);
	/** Larger button size. */
	public static final Dimension LARGE_BUTTON_SIZE = new Dimension(80, 23);

	// Properties
	/** The message. */
	protected String message = null;
	/** The details. */
	protected String details = null;
	/** The result. */
	public int result = -1;

	// GUI components
	/** details jtextarea. */
	private JTextArea detailsArea;
	/** details jscrollpane. */
	private JScrollPane detailsScroll;
	/** jpanel. */
	protected JPanel buttonPanel;
	/** icon jlabel. */
	protected JLabel iconLabel;
	/** message jlabel. */
	protected JLabel messageLabel;

	/**
	 * Sets up the dialog and adds the generic components to it.
	 */
	public MessageDialog(final Frame parent, final boolean modal) {
		// Always modal, so setVisible(true) in show blocks until something disposes the dialog.
		super(parent, true);
		// Initialize components
		iconLabel = new javax.swing.JLabel();
		messageLabel = new javax.swing.JLabel();
		buttonPanel = new javax.swing.JPanel();
		detailsScroll = new javax.swing.JScrollPane();
		detailsArea = new javax.swing.JTextArea();
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setIconImage(AppResources.getIconImage(IconFile.APP_ICON));
		setResizable(false);
		iconLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		// Placeholder icon; every preset subclass sets its own icon in its constructor.
		iconLabel.setIcon(new ImageIcon(getClass().getResource(
				"/message-error.png"))); // NOI18N
		iconLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		messageLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		// Placeholder text, replaced by each subclass constructor and again by show before
		// display.
		messageLabel.setText("<html>bla</html>");
		messageLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		detailsArea.setBackground(new java.awt.Color(240, 240, 240));
		detailsArea.setColumns(20);
		detailsArea.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		detailsArea.setRows(3);
		// Disabled so the details text cannot be edited.
		detailsArea.setEnabled(false);
		detailsScroll.setViewportView(detailsArea);
		final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		final int hGap = 10;
		// The message column is held at 335 pixels wide, because its minimum and maximum both
		// follow the preferred size of 335.
		final int groupWidth = 335;
		// Left to right: a 10 pixel gap, the icon, a 10 pixel gap, then a non-resizable column
		// stacking the button panel, details and message, then the container gap.
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addGap(hGap, hGap, hGap)
										.addComponent(iconLabel)
										.addGap(hGap, hGap, hGap)
										.addGroup(
												layout.createParallelGroup(
														javax.swing.GroupLayout.Alignment.LEADING,
														false)
														.addComponent(
																buttonPanel,
																javax.swing.GroupLayout.Alignment.TRAILING,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(
																detailsScroll,
																javax.swing.GroupLayout.Alignment.TRAILING)
														.addComponent(
																messageLabel,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																groupWidth,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addContainerGap()));
		final int hGap1 = 10;
		final int vGap = 10;
		final int vGap1 = 10;
		// Top to bottom: a 10 pixel gap, the icon beside the message, a 10 pixel gap, details at a
		// fixed 72 pixels high, a 10 pixel gap, the buttons, and a 10 pixel bottom gap.
		layout
				.setVerticalGroup(layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addGap(hGap1, hGap1, hGap1)
										.addGroup(
												layout.createParallelGroup(
														javax.swing.GroupLayout.Alignment.LEADING,
														false)
														.addComponent(
																iconLabel,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																messageLabel))
										.addGap(vGap, vGap, vGap)
										.addComponent(
												detailsScroll,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												72,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(vGap1, vGap1, vGap1)
										.addComponent(
												buttonPanel,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(10, 10, 10)));
		// Packed here before subclasses add their buttons, so show packs again to include them.
		pack();
		// A null argument centres the dialog on the screen.
		setLocationRelativeTo(null);
		// Disposes the dialog when the window's close button is used, without changing result.
		addWindowListener(new DismissOnCloseListener(this));
	}

	// Public methods
	/**
	 * Sets up the dialog window and displays it. Returns the result code for
	 * the selected button.
	 */
	public static int show(final DialogType type, final String message,
			final String details) {
		// Each dialog type holds one shared instance, so state left by a previous call persists
		// until reset replaces it.
		final MessageDialog dialog = type.getDialog();
		// Restores the subclass default message and clears details.
		dialog.reset();
		// Cleared, so a dialog closed without a button answers -1, not a previous answer.
		dialog.result = -1;
		// Set message
		if (message != null && message.length() > 0) {
			dialog.message = message;
		}

		// Set details
		if (details != null && details.length() > 0) {
			dialog.details = details;
		}

		// Decorate appropriately
		dialog.messageLabel.setText("<html>" + dialog.message + "</html>");

		// The details area is shown only for non-empty details; hidden components take no space in
		// the GroupLayout.
		if (dialog.details != null && dialog.details.length() > 0) {
			dialog.detailsArea.setText(dialog.details);
			dialog.detailsScroll.setViewportView(dialog.detailsArea);
			dialog.detailsScroll.setVisible(true);
			dialog.detailsArea.setVisible(true);
		} else {
			dialog.detailsScroll.setVisible(false);
			dialog.detailsArea.setVisible(false);
		}
		// Repack, because the new message and the shown or hidden details change the preferred
		// size.
		dialog.pack();
		// Blocks until a button listener or the window close disposes the dialog.
		dialog.setVisible(true);
		// Returns the code of the button pressed, or -1 if the dialog was closed without one.
		return dialog.result;
	}

	// Protected methods
	/**
	 * Called before showing the dialog to reset all tunable properties to their
	 * defaults.
	 */
	protected void reset() {
		// implemented by subclasses
	}
}
