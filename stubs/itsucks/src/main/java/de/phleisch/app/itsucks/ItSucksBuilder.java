/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks;

import com.google.inject.Injector;

import de.phleisch.app.itsucks.core.impl.DispatcherThread;

/** Builds dispatchers. */
public class ItSucksBuilder
{
	private final Injector injector;

	public ItSucksBuilder(Injector injector)
	{
		this.injector = injector;
	}

	/** A new, empty, unstarted dispatcher on each call. */
	public DispatcherThread buildDispatcherThread()
	{
		return injector.getInstance(DispatcherThread.class);
	}
}
