/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.job.download.impl;

import de.phleisch.app.itsucks.job.JobManager;
import de.phleisch.app.itsucks.job.download.DownloadJob;

import java.io.File;
import java.net.URL;

/** Downloads one URL. Changes of state and progress are told to the job manager. */
public class UrlDownloadJob implements DownloadJob
{
	private volatile int id;
	private volatile URL url;
	private volatile File savePath;
	private volatile int depth;
	private volatile int maxRetryCount;
	private volatile int priority;
	private volatile int state = STATE_OPEN;
	private volatile float progress = -1f;
	private volatile long bytesDownloaded = -1;
	private volatile Object metadata;
	private volatile URL parentUrl;
	private volatile JobManager jobManager;

	@Override
	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	@Override
	public String getName()
	{
		return String.valueOf(url);
	}

	@Override
	public JobManager getJobManager()
	{
		return jobManager;
	}

	public void setJobManager(JobManager jobManager)
	{
		this.jobManager = jobManager;
	}

	@Override
	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
		changed();
	}

	@Override
	public int getPriority()
	{
		return priority;
	}

	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	public URL getUrl()
	{
		return url;
	}

	public void setUrl(URL url)
	{
		this.url = url;
	}

	@Override
	public File getSavePath()
	{
		return savePath;
	}

	public void setSavePath(File savePath)
	{
		this.savePath = savePath;
	}

	public int getDepth()
	{
		return depth;
	}

	public void setDepth(int depth)
	{
		this.depth = depth;
	}

	public int getMaxRetryCount()
	{
		return maxRetryCount;
	}

	public void setMaxRetryCount(int maxRetryCount)
	{
		this.maxRetryCount = maxRetryCount;
	}

	/** 0 to 1, or -1 when unknown. */
	public float getProgress()
	{
		return progress;
	}

	public void setProgress(float progress)
	{
		this.progress = progress;
	}

	/** -1 when unknown. */
	public long getBytesDownloaded()
	{
		return bytesDownloaded;
	}

	public void setBytesDownloaded(long bytesDownloaded)
	{
		this.bytesDownloaded = bytesDownloaded;
		changed();
	}

	/** Null until a response arrives, then an HttpMetadata. */
	public Object getMetadata()
	{
		return metadata;
	}

	public void setMetadata(Object metadata)
	{
		this.metadata = metadata;
	}

	/** The page the URL was found on, or null for a seed. */
	public URL getParentUrl()
	{
		return parentUrl;
	}

	public void setParentUrl(URL parentUrl)
	{
		this.parentUrl = parentUrl;
	}

	private void changed()
	{
		JobManager manager = jobManager;
		if (manager != null)
		{
			manager.fireJobChanged(this);
		}
	}

	@Override
	public String toString()
	{
		return "UrlDownloadJob[" + id + ", " + url + ", state " + state + "]";
	}
}
