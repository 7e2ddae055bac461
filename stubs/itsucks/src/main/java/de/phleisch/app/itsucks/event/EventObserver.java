/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.event;

/** Receives events. */
public interface EventObserver
{
	void processEvent(Event event);
}
