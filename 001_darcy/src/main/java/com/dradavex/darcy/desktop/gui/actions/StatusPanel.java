/*
 * Status bar showing the selected job package's name and, while its dispatcher runs, an
 * indeterminate progress bar with a running message. The constructor lays out four components in a
 * GroupLayout. setController must supply the MainFrame before updateStatus, which asks it for the
 * selected job panel and sets the labels and the bar's visibility.
 */
package com.dradavex.darcy.desktop.gui.actions;

import com.dradavex.darcy.desktop.gui.actions.jobpackage.JobPackagePanel;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageHolder;

import de.phleisch.app.itsucks.core.Dispatcher;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public final class StatusPanel extends JPanel {
	/**
	 * Stays null until setController runs; updateStatus dereferences it unchecked and would throw
	 * NullPointerException before then.
	 */
	private MainFrame controller = null;
	private JSeparator separator;
	private JProgressBar progressBar;
	private JLabel nameLabel;
	private JLabel statusLabel;

	public StatusPanel() {
		this.statusLabel = new JLabel();
		this.progressBar = new JProgressBar();
		this.separator = new JSeparator();
		this.nameLabel = new JLabel();

		// Right-aligned, so the text sits right next to the progress bar.
		this.statusLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// These initial texts last only until the first updateStatus call, which overwrites both
		// labels on every path.
		this.statusLabel.setText("statulsLabel:");

		this.progressBar.setIndeterminate(true);

		// A vertical divider before the name label.
		this.separator.setOrientation(SwingConstants.VERTICAL);

		this.nameLabel.setText("jLabel1");
		this.nameLabel.setVerticalAlignment(SwingConstants.BOTTOM);

		final GroupLayout layout = new GroupLayout(this);
		setLayout(layout);

		// Left to right: a 66-pixel gap, the status label fixed at 362 pixels, the progress bar,
		// the separator, then the name label preferring 127 pixels.
		GroupLayout.ParallelGroup group = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		// Only the name label stretches horizontally.
		group.addGroup(layout.createSequentialGroup().addGap(66, 66, 66)
				.addComponent(this.statusLabel, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.nameLabel, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE).addContainerGap());

		layout.setHorizontalGroup(group);
		group = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		// All four components share one bottom-aligned row with 1-pixel gaps above and below; the
		// separator is fixed at 14 pixels tall.
		group.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addGap(1, 1, 1)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addComponent(this.nameLabel)
				.addComponent(this.separator, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
				.addComponent(this.progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(this.statusLabel)).addGap(1, 1, 1));

		layout.setVerticalGroup(group);
	}

	public final void setController(final MainFrame controller) {
		this.controller = controller;
	}

	public final void updateStatus() {
		final JobPackagePanel jobPanel;
		if ((jobPanel = this.controller.getSelectedJobPanel()) == null) {
			this.nameLabel.setText("");
		} else {
			final JobPackageHolder jobHolder = jobPanel.getJobPackageHolder();
			final String name = jobHolder.getJobPackage().getName();
			this.nameLabel.setText(name);
			final Dispatcher dispatcher;
			// A null or stopped dispatcher falls through to the idle state; for a running package
			// named crawl the status reads 'crawl' is running.
			if (((dispatcher = jobPanel.getDispatcher()) != null) && (dispatcher.isRunning())) {
				this.progressBar.setVisible(true);
				this.statusLabel.setText("'" + name + "' is running.");
				return;
			}
		}
		// Idle state, also reached when no job panel is selected.
		this.progressBar.setVisible(false);
		this.statusLabel.setText("");
	}
}
