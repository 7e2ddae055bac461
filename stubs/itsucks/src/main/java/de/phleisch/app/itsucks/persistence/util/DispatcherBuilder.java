/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.persistence.util;

import de.phleisch.app.itsucks.core.impl.DispatcherThread;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverConfiguration;
import de.phleisch.app.itsucks.job.Job;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

/** Fills a dispatcher from a job package. */
public final class DispatcherBuilder
{
	private DispatcherBuilder()
	{
	}

	/** Adds the package's own jobs and hands on its filters and settings; does not start it. */
	public static void buildDispatcherFromJobPackage(DispatcherThread dispatcher, SerializableJobPackage pkg)
	{
		for (Job job : pkg.getJobs())
		{
			dispatcher.addJob(job);
		}
		dispatcher.setFilters(pkg.getFilters());
		dispatcher.setHttpRetrieverConfiguration(
				(HttpRetrieverConfiguration) pkg.getContextParameter("HttpRetrieverConfiguration"));
		if (pkg.getDispatcherConfiguration() != null)
		{
			dispatcher.setWorkerThreads(pkg.getDispatcherConfiguration().getWorkerThreads());
		}
	}
}
