/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.event.impl;

import de.phleisch.app.itsucks.job.Job;

/** A job was added to a job manager (type 1) or changed (type 2); category 100. */
public class JobEvent extends SimpleEvent
{
	public static final int CATEGORY = 100;
	public static final int TYPE_ADDED = 1;
	public static final int TYPE_CHANGED = 2;

	private final Job job;

	public JobEvent(int type, Job job)
	{
		super(CATEGORY, type);
		this.job = job;
	}

	public Job getJob()
	{
		return job;
	}
}
