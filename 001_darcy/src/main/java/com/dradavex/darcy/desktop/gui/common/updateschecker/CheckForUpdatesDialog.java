/*
 * Runs an update check in a modal dialog that first shows an indeterminate progress panel. Once
 * showUpdateInfo receives an UpdateInfo, it replaces that panel with a status and description
 * panel. The constructor builds the layout, binds help, creates the status panel and then starts
 * an UpdateChecker that is given this dialog. The static instance field holds the open dialog and
 * is cleared by the cancel and close listeners, while the static homeUrl holds the page the
 * Download button opens.
 */
package com.dradavex.darcy.desktop.gui.common.updateschecker;

import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.IconFile;
import com.dradavex.darcy.desktop.gui.services.MiscUtils;
import com.dradavex.darcy.desktop.gui.help.HelpBinder;
import com.dradavex.darcy.desktop.gui.help.HelpTopic;
import com.dradavex.darcy.desktop.gui.services.updates.UpdateChecker;
import com.dradavex.darcy.desktop.gui.services.updates.UpdateInfo;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The 'Check for Updates' utility dialog.
 */
public class CheckForUpdatesDialog extends JDialog
{
    private static Log log = LogFactory.getLog(CheckForUpdatesDialog.class);
    
	/**
	 * Package-visible so the listeners can clear it when the dialog goes away.
	 */
	static CheckForUpdatesDialog instance = null;
	/**
	 * Download target read by DownloadButtonListener; showUpdateInfo replaces it with any non-null
	 * download URL, and because it is static it carries over to later dialogs.
	 */
	static String homeUrl = "http://www.app-homepage.example";
    private UpdateStatusPanel statusPanel = null;

    /**
     * The dialog is modal, so setVisible blocks until it is closed. A failure while building or
     * showing it, including one during the check started by the constructor, is logged rather than
     * thrown.
     */
    public static void show(Frame parent) {
    	try {
			instance = new CheckForUpdatesDialog(parent, true);
			instance.addWindowListener(new DialogCloseListener());
			instance.setLocationRelativeTo(null);
			instance.setVisible(true);
        } catch (Exception ex) {
    		log.error(MiscUtils.stackTraceOf(ex));
        }
    }
    
	/** Creates new form CheckForUpdatesDialog */
	private CheckForUpdatesDialog(Frame parent, boolean modal)
	{
		super(parent, true);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Check for Updates");
		setIconImage(AppResources.getIconImage(IconFile.APP_ICON));
		setResizable(false);

		contentPanel.setPreferredSize(new java.awt.Dimension(805, 0));
		contentPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 0, 10));
		contentPanel.add(progressPanel);

		java.awt.FlowLayout buttonPanelLayout = new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 0);
		buttonPanelLayout.setAlignOnBaseline(true);
		buttonPanel.setLayout(buttonPanelLayout);

		downloadButton.setText("Download...");
		// Download stays disabled until showUpdateInfo receives a status code other than 400.
		downloadButton.setEnabled(false);
		downloadButton.addActionListener(new DownloadButtonListener(this));
		buttonPanel.add(downloadButton);

		installButton.setText("Install");
		installButton.setEnabled(false);
		buttonPanel.add(installButton);

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new CancelButtonListener(this));
		buttonPanel.add(cancelButton);

		helpButton.setText("Help");
		buttonPanel.add(helpButton);

		contentPanel.add(buttonPanel);

		javax.swing.GroupLayout root = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(root);
		root.setHorizontalGroup(
			root.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, root.createSequentialGroup()
				.addGap(10, 10, 10)
				.addComponent(contentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 511, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);
		root.setVerticalGroup(
			root.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(root.createSequentialGroup()
				.addComponent(contentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 322, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(10, 10, 10))
		);

		pack();

		// -- Add options button helps
		HelpBinder.enableButtonHelp(helpButton, HelpTopic.CHECK_FOR_UPDATES);

		// The status panel is created before the check starts, because showUpdateInfo dereferences
		// it.
		statusPanel = new UpdateStatusPanel();
		UpdateChecker uc = new UpdateChecker(this);
		uc.check();

		pack();
	}

	/**
	 * Fills the status panel from info and enables Download for any status code except 400, which
	 * disables it. It then rebuilds the content panel as the status panel followed by the buttons,
	 * dropping the progress panel. info must not be null.
	 */
	public final void showUpdateInfo(UpdateInfo info) {
		statusPanel.update(info);
		if (info.getStatusCode() == 400) {
			downloadButton.setEnabled(false);
		} else {
			downloadButton.setEnabled(true);
		}
		contentPanel.removeAll();
		contentPanel.add(statusPanel);
		contentPanel.add(buttonPanel);
		// A null download URL keeps the previous homeUrl.
		if (info.getDownloadUrl() != null) {
			homeUrl = info.getDownloadUrl();
		}
		pack();
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[])
	{
		// Opens the dialog with no owner frame, so it can run on its own.
		show((Frame) null);
	}

	// Variables declaration - do not modify
	private JPanel contentPanel = new JPanel();
	private ProgressPanel progressPanel = new ProgressPanel();
	private JPanel buttonPanel = new JPanel();
	private JButton downloadButton = new JButton();
	private JButton installButton = new JButton();
	private JButton cancelButton = new JButton();
	private JButton helpButton = new JButton();
	// End of variables declaration
}
