/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.event;

/** An event: a category (200 for the dispatcher's own events) and a type within it. */
public interface Event
{
	int getCategory();

	int getType();
}
