package com.dradavex.darcy.desktop.gui.actions.jobpackage;

import com.dradavex.darcy.desktop.gui.actions.MainFrame;
import com.dradavex.darcy.desktop.gui.downloadlist.DownloadJobPanel;
import com.dradavex.darcy.desktop.gui.downloadlist.DownloadListPanel;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageHolder;

import de.phleisch.app.itsucks.core.Dispatcher;
import de.phleisch.app.itsucks.core.impl.DispatcherThread;
import de.phleisch.app.itsucks.event.Event;
import de.phleisch.app.itsucks.event.EventObserver;
import de.phleisch.app.itsucks.event.impl.JobEvent;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverConfiguration;
import de.phleisch.app.itsucks.job.Job;
import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * The tab of one job package: its summary above the table of its jobs. It holds the package and,
 * once started, the package's dispatcher, whose job events fill the table.
 */
public final class JobPackagePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JobPackageHolder holder;
	private final DownloadJobPanel downloadJobPanel = new DownloadJobPanel();
	private final DownloadListPanel downloadListPanel = new DownloadListPanel();
	/**
	 * Adds each job the dispatcher reports to the table, and refreshes the table on each change.
	 */
	private final EventObserver jobObserver = new EventObserver() {
		public void processEvent(Event event) {
			if (event instanceof JobEvent) {
				if (event.getType() == JobEvent.TYPE_ADDED) {
					downloadListPanel.addJob((UrlDownloadJob) ((JobEvent) event).getJob());
				} else {
					downloadListPanel.refresh();
				}
			}
		}
	};
	private Dispatcher dispatcher = null;
	/**
	 * -1 until a dispatcher is bound, so no removed dispatcher's id matches this tab.
	 */
	private int dispatcherId = -1;

	public JobPackagePanel(MainFrame mainFrame, JobPackageHolder holder) {
		super(new BorderLayout());
		this.holder = holder;
		downloadJobPanel.setMainWindow(mainFrame);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(downloadJobPanel), downloadListPanel);
		split.setResizeWeight(0.5);
		add(split, BorderLayout.CENTER);
		refresh();
	}

	public JobPackageHolder getJobPackageHolder() {
		return holder;
	}

	/**
	 * Null until the tab's package is first started.
	 */
	public Dispatcher getDispatcher() {
		return dispatcher;
	}

	public void setDispatcher(Dispatcher newDispatcher) {
		if (dispatcher != null) {
			dispatcher.getEventManager().unregisterObserver(jobObserver);
		}
		dispatcher = newDispatcher;
		if (dispatcher != null) {
			dispatcher.getEventManager().registerObserver(jobObserver);
		}
		showJobs();
	}

	public int getDispatcherId() {
		return dispatcherId;
	}

	public void setDispatcherId(int id) {
		dispatcherId = id;
	}

	/**
	 * Shows the package again and, while it is not running, hands its current settings to the
	 * dispatcher, so that a package edited since its last run runs with its new settings.
	 */
	public void refresh() {
		downloadJobPanel.showJobPackage(holder);
		if (dispatcher instanceof DispatcherThread && !dispatcher.isRunning()) {
			DispatcherThread thread = (DispatcherThread) dispatcher;
			SerializableJobPackage pkg = holder.getJobPackage();
			thread.setFilters(pkg.getFilters());
			thread.setHttpRetrieverConfiguration((HttpRetrieverConfiguration) pkg.getContextParameter("HttpRetrieverConfiguration"));
			thread.setWorkerThreads(pkg.getDispatcherConfiguration() == null ? null : pkg.getDispatcherConfiguration().getWorkerThreads());
		}
		showJobs();
	}

	/**
	 * Fills the table with the dispatcher's jobs, or the package's own before its first start.
	 */
	private void showJobs() {
		List<Job> jobs;
		if (dispatcher == null) {
			jobs = holder.getJobPackage().getJobs();
		} else {
			synchronized (dispatcher.getJobManager().getJobList()) {
				jobs = new ArrayList<Job>(dispatcher.getJobManager().getJobList());
			}
		}
		downloadListPanel.clear();
		for (Job job : jobs) {
			downloadListPanel.addJob((UrlDownloadJob) job);
		}
	}

	public void clearTable() {
		downloadListPanel.clear();
	}

	/**
	 * Called once the tab is gone: the table no longer follows the dispatcher.
	 */
	public void close() {
		if (dispatcher != null) {
			dispatcher.getEventManager().unregisterObserver(jobObserver);
		}
	}

	/**
	 * The component that identifies this panel's tab: the panel itself.
	 */
	public Component getTabComponent() {
		return this;
	}
}
