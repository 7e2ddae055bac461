/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.persistence;

/** Dispatcher settings of a job package. */
public class SerializableDispatcherConfiguration
{
	private Integer workerThreads;

	/** Parallel download workers; null when not set. */
	public Integer getWorkerThreads()
	{
		return workerThreads;
	}

	public void setWorkerThreads(Integer workerThreads)
	{
		this.workerThreads = workerThreads;
	}
}
