/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.job;

import de.phleisch.app.itsucks.event.EventManager;
import de.phleisch.app.itsucks.event.impl.JobEvent;
import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The live, thread-safe job list of a dispatcher; tells its event manager of each new or changed job. */
public class JobManager
{
	private final List<Job> jobs = Collections.synchronizedList(new ArrayList<Job>());
	private final EventManager eventManager;
	private int lastId;

	public JobManager(EventManager eventManager)
	{
		this.eventManager = eventManager;
	}

	public List<Job> getJobList()
	{
		return jobs;
	}

	public void addJob(Job job)
	{
		synchronized (jobs)
		{
			if (job instanceof UrlDownloadJob)
			{
				UrlDownloadJob download = (UrlDownloadJob) job;
				if (download.getId() == 0)
				{
					download.setId(++lastId);
				}
				download.setJobManager(this);
			}
			jobs.add(job);
		}
		eventManager.fireEvent(new JobEvent(JobEvent.TYPE_ADDED, job));
	}

	/** The open job of the highest priority, first added first, or null. */
	public Job nextOpenJob()
	{
		synchronized (jobs)
		{
			Job next = null;
			for (Job job : jobs)
			{
				boolean open = job.getState() == Job.STATE_OPEN || job.getState() == Job.STATE_REOPENED;
				if (open && (next == null || job.getPriority() > next.getPriority()))
				{
					next = job;
				}
			}
			return next;
		}
	}

	public void fireJobChanged(Job job)
	{
		eventManager.fireEvent(new JobEvent(JobEvent.TYPE_CHANGED, job));
	}

	@Override
	public String toString()
	{
		return "JobManager[" + jobs.size() + " jobs]";
	}
}
