package com.dradavex.darcy.desktop.gui.downloadlist;

import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.SwingUtilities;

/**
 * Queues the changes of a JobTableModel from any thread and applies them on the event dispatch
 * thread: this daemon thread posts a RefreshTask, at most one every 100 ms, whose refresh() drains
 * the queue into the model's rows and fires the table events.
 */
final class JobQueueController extends Thread {

	private final JobTableModel model;
	private final ConcurrentLinkedQueue<JobChange> queue = new ConcurrentLinkedQueue<JobChange>();
	private boolean pending = false;

	JobQueueController(JobTableModel model) {
		super("DarcyRipper-JobQueueController");
		this.model = model;
		setDaemon(true);
	}

	final void addJob(UrlDownloadJob job) {
		enqueue(new JobChange(JobChangeType.ADD, job));
	}

	final void removeJob(UrlDownloadJob job) {
		enqueue(new JobChange(JobChangeType.REMOVE, job));
	}

	final void clear() {
		enqueue(new JobChange(JobChangeType.CLEAR, null));
	}

	final void requestRefresh() {
		enqueue(new JobChange(JobChangeType.CHANGE, null));
	}

	private void enqueue(JobChange change) {
		queue.add(change);
		synchronized (this) {
			pending = true;
			notifyAll();
		}
	}

	@Override
	public final void run() {
		try {
			while (true) {
				synchronized (this) {
					while (!pending) {
						wait();
					}
					pending = false;
				}
				SwingUtilities.invokeLater(new RefreshTask(this));
				Thread.sleep(100);
			}
		} catch (InterruptedException e) {
			JobTableModel.LOG.debug("Job queue controller stopped.");
		}
	}

	/**
	 * Applies the queued changes to the model; runs on the event dispatch thread.
	 */
	final void refresh() {
		boolean changed = false;
		JobChange change;
		while ((change = queue.poll()) != null) {
			int size = model.jobs.size();
			switch (change.getType()) {
			case ADD:
				model.jobs.add(change.getJob());
				model.fireTableRowsInserted(size, size);
				break;
			case REMOVE:
				int index = model.jobs.indexOf(change.getJob());
				if (index >= 0) {
					model.jobs.remove(index);
					model.fireTableRowsDeleted(index, index);
				}
				break;
			case CLEAR:
				if (size > 0) {
					model.jobs.clear();
					model.fireTableRowsDeleted(0, size - 1);
				}
				break;
			default:
				changed = true;
			}
		}
		if (changed && model.jobs.size() > 0) {
			model.fireTableRowsUpdated(0, model.jobs.size() - 1);
		}
	}
}
