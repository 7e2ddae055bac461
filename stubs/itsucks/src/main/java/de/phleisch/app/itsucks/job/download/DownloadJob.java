/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.job.download;

import de.phleisch.app.itsucks.job.Job;

import java.io.File;

/** A job that downloads into a directory. */
public interface DownloadJob extends Job
{
	File getSavePath();
}
