/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Delivers each event to every registered observer, on the thread that fires it. */
public class EventManager
{
	private final List<EventObserver> observers = new CopyOnWriteArrayList<EventObserver>();

	public void registerObserver(EventObserver observer)
	{
		observers.add(observer);
	}

	public void unregisterObserver(EventObserver observer)
	{
		observers.remove(observer);
	}

	public void fireEvent(Event event)
	{
		for (EventObserver observer : observers)
		{
			observer.processEvent(event);
		}
	}
}
