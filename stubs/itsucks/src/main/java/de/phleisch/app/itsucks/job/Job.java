/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.job;

/** A unit of work of a dispatcher. States: 1 open, 2 assigned, 3 in progress, 4 retrying, 50 closed, 51 open again, 60 ignored, 61 already processed, 71 finished, 99 error. */
public interface Job
{
	int STATE_OPEN = 1;
	int STATE_ASSIGNED = 2;
	int STATE_IN_PROGRESS = 3;
	int STATE_RETRYING = 4;
	int STATE_CLOSED = 50;
	int STATE_REOPENED = 51;
	int STATE_IGNORED = 60;
	int STATE_FINISHED = 71;
	int STATE_ERROR = 99;

	int getId();

	String getName();

	JobManager getJobManager();

	int getState();

	int getPriority();
}
