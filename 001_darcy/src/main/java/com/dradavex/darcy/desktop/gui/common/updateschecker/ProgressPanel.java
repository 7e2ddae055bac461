/*
 * Panel that centres a "Checking for updates..." label above an indeterminate progress bar while
 * an update check runs.
 */
package com.dradavex.darcy.desktop.gui.common.updateschecker;

/**
 * A panel showing a progress bar and message.
 */
public final class ProgressPanel extends javax.swing.JPanel
{
	public ProgressPanel() {
		this.setLayout(new java.awt.BorderLayout());
		centerPanel.setPreferredSize(new java.awt.Dimension(510, 280));
		centerPanel.setLayout(new java.awt.GridBagLayout());
		messageLabel.setText("Checking for updates...");
		centerPanel.add(messageLabel, new java.awt.GridBagConstraints());
		progressBar.setIndeterminate(true);
		// The label takes the first grid cell under default constraints, and gridy 1 puts the bar
		// in the row below. With no weights, GridBagLayout keeps both centred in the 510 by 280
		// area.
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		centerPanel.add(progressBar, gridBagConstraints);
		add(centerPanel, java.awt.BorderLayout.CENTER);
	}

	// Variables declaration - do not modify
	private javax.swing.JPanel centerPanel = new javax.swing.JPanel();
	private javax.swing.JLabel messageLabel = new javax.swing.JLabel();
	private javax.swing.JProgressBar progressBar = new javax.swing.JProgressBar();
	// End of variables declaration
}
