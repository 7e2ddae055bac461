/*
 * Shows a modal error dialog with a wrapped message, an optional scrollable details box and a row
 * of buttons that subclasses fill in. The static show method builds a FatalErrorDialog and calls
 * reset so the subclass can restore its defaults. It then replaces message and details with any
 * non-empty arguments, shows or hides the details box, and blocks in setVisible until the window
 * is disposed. The constructor lays out icon, message, details and buttons once; subclasses add
 * buttons to buttonPanel and set their defaults in reset.
 */
package com.dradavex.darcy.desktop.gui.common.error;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A dialog used for nice display of error messages (and non-fatal exceptions)
 * to the user.
 */
public class ErrorDialog extends JDialog
{
	/**
	 * Non-empty arguments replace the defaults from reset, and null or empty ones keep them. For
	 * example, show(null, "trace") keeps the default message and shows the trace, while show("Disk
	 * full", "") shows only the message because reset left details null. The message is wrapped in
	 * html so the label wraps it within its fixed 335 pixel column. Because the dialog is modal,
	 * setVisible does not return until it is disposed, so the return code is read after the user
	 * closes it.
	 */
	public static int show(String message, String details) {
		ErrorDialog dlg = new FatalErrorDialog();
		// reset runs before the arguments are applied, so a subclass default survives only when
		// the matching argument is null or empty.
		dlg.reset();
		
		// -- Set message
		if (message != null && message.length() > 0)
			dlg.message = message;
		
		// -- Set details
		if (details != null && details.length() > 0)
			dlg.details = details;

		// -- Parse dialog properties
		dlg.messageLabel.setText("<html>" + dlg.message + "</html>");
		
		// With no details, both the scroll pane and the area are hidden, so the layout leaves out
		// the 72 pixel details row.
		if (dlg.details != null && dlg.details.length() > 0) {
			dlg.detailsArea.setText(dlg.details);
			dlg.detailsScroll.setViewportView(dlg.detailsArea);
			dlg.detailsScroll.setVisible(true);
			dlg.detailsArea.setVisible(true);
		} else {
			dlg.detailsScroll.setVisible(false);
			dlg.detailsArea.setVisible(false);
		}
		
		// Packing again after changing text and visibility resizes the dialog to its new content.
		dlg.pack();
		dlg.setVisible(true);
		// returnCode starts at -1.
		return dlg.returnCode;
	}
	
	// -- Commonly used components which are also exposed
	public static final Dimension buttonSize = new Dimension(65, 23);
	/**
	 * Text the dialog shows: reset sets subclass defaults, and show replaces them with non-empty
	 * arguments.
	 */
	protected String message = null;
	protected String details = null;
	private int returnCode = -1;

	static {
		new Dimension(80, 23);
	}
	
    // -- GUI Components
    protected JLabel iconLabel = new JLabel();
    protected JLabel messageLabel = new JLabel();
    protected JPanel buttonPanel = new JPanel();
    private JScrollPane detailsScroll = new JScrollPane();
    private JTextArea detailsArea = new JTextArea();
    
    /**
     * Builds a fixed layout. After a 10 pixel margin comes the top-aligned icon, then one column
     * holding the message (335 pixels wide), a details box 72 pixels tall and the button panel,
     * with 10 pixel gaps between them.
     */
    public ErrorDialog(Frame parent, boolean modal)
    {
        super(parent, true);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Both icons are looked up at the root of the classpath.
        setIconImage(new ImageIcon(getClass().getResource("/icon.png")).getImage());
        setResizable(false);

            // -- Populate components
        iconLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        iconLabel.setIcon(new ImageIcon(getClass().getResource("/message-error.png")));
        iconLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        messageLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        messageLabel.setText("<html>bla</html>");
        messageLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        detailsArea.setBackground(new java.awt.Color(240, 240, 240));
        detailsArea.setColumns(20);
        detailsArea.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        detailsArea.setRows(3);
        // Disabled so the details text cannot be edited.
        detailsArea.setEnabled(false);
        detailsScroll.setViewportView(detailsArea);

        // -- Build layout 
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(iconLabel)
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(buttonPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(detailsScroll, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(messageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 335, javax.swing.GroupLayout.PREFERRED_SIZE)
				)
                .addContainerGap()
			)
		);
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(iconLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(messageLabel)
				)
                .addGap(10, 10, 10)
                .addComponent(detailsScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
			)
		);
        // pack sizes the dialog before setLocationRelativeTo(null) centres it on the screen, since
        // centring uses the current size.
        pack();
        setLocationRelativeTo(null);      
        // Closing the window disposes the dialog, which also lets a blocked show call return.
        addWindowListener(new CloseWindowListener(this));
    }

	/**
	 * Hook called by show before the arguments are applied; the base version keeps whatever
	 * message and details the instance already holds.
	 */
	protected void reset() {
		// Can be overriden, resets to default value and clears the dialog before showing.
	}
}
