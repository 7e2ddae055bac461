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

public final class StatusPanel extends JPanel {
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

		// 4 is SwingConstants.RIGHT, so the text sits right next to the progress bar.
		this.statusLabel.setHorizontalAlignment(4);
		this.statusLabel.setText("statulsLabel:");

		// The bar is indeterminate, so its visibility alone signals a running job.
		this.progressBar.setIndeterminate(true);

		// 1 is SwingConstants.VERTICAL, making a divider before the name label.
		this.separator.setOrientation(1);

		this.nameLabel.setText("jLabel1");
		// 3 is SwingConstants.BOTTOM.
		this.nameLabel.setVerticalAlignment(3);

		final GroupLayout layout = new GroupLayout(this);
		setLayout(layout);

		GroupLayout.ParallelGroup group = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		// In size triples -2 is PREFERRED_SIZE, -1 DEFAULT_SIZE and 32767 Short.MAX_VALUE, so only
		// the name label stretches horizontally.
		group.addGroup(layout.createSequentialGroup().addGap(66, 66, 66)
				.addComponent(this.statusLabel, -2, 362, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.progressBar, -2, -1, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.separator, -2, -1, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.nameLabel, -1, 127, 32767).addContainerGap());

		layout.setHorizontalGroup(group);
		group = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		// A single row with a 1-pixel gap above and below, aligned on the trailing edge.
		group.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addGap(1, 1, 1)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addComponent(this.nameLabel)
				.addComponent(this.separator, -2, 14, -2)
				.addComponent(this.progressBar, -2, -1, -2)
				.addComponent(this.statusLabel)).addGap(1, 1, 1));

		layout.setVerticalGroup(group);
	}

	public final void setController(final MainFrame controller) {
		this.controller = controller;
	}

	/**
	 * setController must be called first, because the controller is null until then.
	 */
	public final void updateStatus() {
		final JobPackagePanel jobPanel;
		if ((jobPanel = this.controller.getSelectedJobPanel()) == null) {
			this.nameLabel.setText("");
		} else {
			final JobPackageHolder jobHolder = jobPanel.getJobPackageHolder();
			final String name = jobHolder.getJobPackage().getName();
			this.nameLabel.setText(name);
			final Dispatcher dispatcher;
			// While running, show the bar and message, then return so the reset below is skipped.
			if (((dispatcher = jobPanel.getDispatcher()) != null) && (dispatcher.isRunning())) {
				this.progressBar.setVisible(true);
				this.statusLabel.setText("'" + name + "' is running.");
				return;
			}
		}
		// Reached when nothing is selected, or the dispatcher is absent or stopped.
		this.progressBar.setVisible(false);
		this.statusLabel.setText("");
	}
}
