/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.filter.download.impl;

import de.phleisch.app.itsucks.filter.JobFilter;

/** Follows at most this many links in a run; -1 is unlimited. */
public class MaxLinksToFollowFilter implements JobFilter
{
	private int maxLinksToFollow = -1;

	public int getMaxLinksToFollow()
	{
		return maxLinksToFollow;
	}

	public void setMaxLinksToFollow(int maxLinksToFollow)
	{
		this.maxLinksToFollow = maxLinksToFollow;
	}
}
