/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.event.impl;

import de.phleisch.app.itsucks.event.Event;

/** An event with a fixed category and type. */
public class SimpleEvent implements Event
{
	private final int category;
	private final int type;

	public SimpleEvent(int category, int type)
	{
		this.category = category;
		this.type = type;
	}

	@Override
	public int getCategory()
	{
		return category;
	}

	@Override
	public int getType()
	{
		return type;
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "[category=" + category + ", type=" + type + "]";
	}
}
