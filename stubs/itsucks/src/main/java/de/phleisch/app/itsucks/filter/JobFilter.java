/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.filter;

/** The common type of the filters a job package holds; the dispatcher applies each by its kind. */
public interface JobFilter
{
}
