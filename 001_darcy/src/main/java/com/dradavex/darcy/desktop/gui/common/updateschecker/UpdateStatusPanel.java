/*
 * Shows an update check result as two titled boxes stacked vertically, Status above Description,
 * each holding one top-aligned label. The constructor builds both boxes with the same layout, and
 * update copies the trimmed status and description text from an UpdateInfo into the labels.
 */
package com.dradavex.darcy.desktop.gui.common.updateschecker;

import com.dradavex.darcy.desktop.gui.services.updates.UpdateInfo;

public final class UpdateStatusPanel extends javax.swing.JPanel
{
    public UpdateStatusPanel() {
        statusPanel = new javax.swing.JPanel();
        statusLabel = new javax.swing.JLabel();
        descriptionPanel = new javax.swing.JPanel();
        descriptionLabel = new javax.swing.JLabel();

        // Two rows, one column and a 10 pixel vertical gap; GridLayout gives both boxes the same
        // height, taken from the larger preferred size.
        this.setLayout(new java.awt.GridLayout(2, 1, 0, 10));

        statusPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Status"));
        // Top alignment keeps short text at the top of its box instead of centring it vertically.
        statusLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);

        javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        // Each label prefers 478 by 86 pixels inside container gaps and can grow without limit
        // (Short.MAX_VALUE) as its box grows.
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(statusLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
                .addContainerGap())
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(statusLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                .addContainerGap())
        );

        add(statusPanel);

        descriptionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Description"));
        descriptionLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);

        javax.swing.GroupLayout descriptionPanelLayout = new javax.swing.GroupLayout(descriptionPanel);
        descriptionPanel.setLayout(descriptionPanelLayout);
        descriptionPanelLayout.setHorizontalGroup(
            descriptionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(descriptionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(descriptionLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
                .addContainerGap())
        );
        descriptionPanelLayout.setVerticalGroup(
            descriptionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(descriptionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(descriptionLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                .addContainerGap())
        );

        add(descriptionPanel);
    }

	/**
	 * Only non-blank values change a label: null, empty or whitespace-only text leaves the
	 * previous text, which starts empty. For example, a status of "  Up to date\n" is shown as "Up
	 * to date", and a later status of "   " keeps it. info must not be null.
	 */
	public final void update(UpdateInfo info) {
		String x;
		if ((x = info.getStatus()) != null) {
			x = x.trim();
			if (x.length() > 0) {
				statusLabel.setText(x);
			}
		}
		// The description follows the same trim-and-skip-blank rule as the status.
		if ((x = info.getDescription()) != null) {
			x = x.trim();
			if (x.length() > 0) {
				descriptionLabel.setText(x.trim());
			}
		}
	}
	
    // Variables declaration - do not modify
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JPanel descriptionPanel;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JPanel statusPanel;
    // End of variables declaration
}
