/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.core;

import de.phleisch.app.itsucks.event.EventManager;
import de.phleisch.app.itsucks.job.JobManager;

/** Runs the jobs of a job package. */
public interface Dispatcher
{
	/** True from the start of a run until it has ended, pauses included. */
	boolean isRunning();

	EventManager getEventManager();

	JobManager getJobManager();
}
