/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.event.impl;

import de.phleisch.app.itsucks.event.Event;

/** The dispatcher's own events (category 200). */
public final class CoreEvents
{
	public static final int CATEGORY = 200;

	public static final Event EVENT_DISPATCHER_START = new SimpleEvent(CATEGORY, 1);
	public static final Event EVENT_DISPATCHER_PAUSE = new SimpleEvent(CATEGORY, 2);
	public static final Event EVENT_DISPATCHER_UNPAUSE = new SimpleEvent(CATEGORY, 3);
	public static final Event EVENT_DISPATCHER_FINISH = new SimpleEvent(CATEGORY, 5);

	private CoreEvents()
	{
	}
}
