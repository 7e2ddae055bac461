/*
 * Panel that wraps a DownloadTable in a scroll pane and passes addJob, removeJob, refresh and
 * clear straight through to it. The table and scroll pane are built in the constructor, so those
 * methods can be called right after construction.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;

/**
 * Panel for displaying download job items
 * 
 */
public final class DownloadListPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	private DownloadTable table;
	private JScrollPane scrollPane;

	/**
	 * Creates an item list panel.
	 */
	public DownloadListPanel() {
		super();
		initComponents();
	}

	public final void addJob(UrlDownloadJob job) {
		this.table.addJob(job);
	}

	public final void refresh() {
		table.refresh();
	}

	public final void removeJob(UrlDownloadJob s) {
		table.removeJob(s);
	}
	
	private void initComponents() {
		
        scrollPane = new JScrollPane();
        table = new DownloadTable();
        scrollPane.setViewportView(table);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);	
		
		// On both axes the scroll pane fills the panel, with preferred sizes of 400 wide and 300
		// high and growth up to Short.MAX_VALUE.
		layout.setHorizontalGroup (
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(
					scrollPane, 
					GroupLayout.DEFAULT_SIZE,
					400,
					Short.MAX_VALUE
				)											
		);
			
		layout.setVerticalGroup (
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(
					scrollPane, 
					GroupLayout.DEFAULT_SIZE,
					300,
					Short.MAX_VALUE
				)											
		);			
	}
	
	public final void clear() {
		this.table.clear();
	}

}
