/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.core.impl;

import de.phleisch.app.itsucks.core.Dispatcher;
import de.phleisch.app.itsucks.event.EventManager;
import de.phleisch.app.itsucks.event.EventObserver;
import de.phleisch.app.itsucks.event.impl.SimpleEvent;

import java.util.HashMap;
import java.util.Map;

/** The program's dispatchers, each under an id; tells its observers, on the caller's thread, of each added (type 1) and removed (type 2). */
public class DispatcherList
{
	private final Map<Integer, Dispatcher> dispatchers = new HashMap<Integer, Dispatcher>();
	private final EventManager eventManager = new EventManager();
	private int lastId;

	public void registerObserver(EventObserver observer)
	{
		eventManager.registerObserver(observer);
	}

	public void addDispatcher(Dispatcher dispatcher)
	{
		int id;
		synchronized (dispatchers)
		{
			id = ++lastId;
			dispatchers.put(id, dispatcher);
		}
		eventManager.fireEvent(new DispatcherListEvent(DispatcherListEvent.TYPE_ADDED, dispatcher, id));
	}

	/** Unknown ids are ignored. */
	public void removeDispatcherById(int id)
	{
		Dispatcher dispatcher;
		synchronized (dispatchers)
		{
			dispatcher = dispatchers.remove(id);
		}
		if (dispatcher != null)
		{
			eventManager.fireEvent(new DispatcherListEvent(DispatcherListEvent.TYPE_REMOVED, dispatcher, id));
		}
	}

	/** A dispatcher was added to or removed from the list. */
	public static class DispatcherListEvent extends SimpleEvent
	{
		public static final int CATEGORY = 300;
		public static final int TYPE_ADDED = 1;
		public static final int TYPE_REMOVED = 2;

		private final Dispatcher dispatcher;
		private final int dispatcherId;

		public DispatcherListEvent(int type, Dispatcher dispatcher, int dispatcherId)
		{
			super(CATEGORY, type);
			this.dispatcher = dispatcher;
			this.dispatcherId = dispatcherId;
		}

		public Dispatcher getDispatcher()
		{
			return dispatcher;
		}

		public int getDispatcherId()
		{
			return dispatcherId;
		}
	}
}
