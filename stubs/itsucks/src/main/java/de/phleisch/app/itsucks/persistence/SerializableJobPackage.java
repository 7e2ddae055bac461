/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.persistence;

import de.phleisch.app.itsucks.filter.JobFilter;
import de.phleisch.app.itsucks.job.Job;
import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A job package: a name, seed jobs, filters, dispatcher settings and context parameters. */
public class SerializableJobPackage
{
	private String name;
	private final List<Job> jobs = new ArrayList<Job>();
	private final List<JobFilter> filters = new ArrayList<JobFilter>();
	private final Map<String, Object> contextParameters = new LinkedHashMap<String, Object>();
	private SerializableDispatcherConfiguration dispatcherConfiguration;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public List<Job> getJobs()
	{
		return jobs;
	}

	public Job getFirstJob()
	{
		return jobs.get(0);
	}

	public void addJob(Job job)
	{
		jobs.add(job);
	}

	public List<JobFilter> getFilters()
	{
		return filters;
	}

	/** @return the first filter of this class, or null. */
	public JobFilter getFilterByType(Class<?> type)
	{
		for (JobFilter filter : filters)
		{
			if (type.isInstance(filter))
			{
				return filter;
			}
		}
		return null;
	}

	public void addFilter(JobFilter filter)
	{
		filters.add(filter);
	}

	public SerializableDispatcherConfiguration getDispatcherConfiguration()
	{
		return dispatcherConfiguration;
	}

	public void setDispatcherConfiguration(SerializableDispatcherConfiguration dispatcherConfiguration)
	{
		this.dispatcherConfiguration = dispatcherConfiguration;
	}

	public Object getContextParameter(String key)
	{
		return contextParameters.get(key);
	}

	public void setContextParameter(String key, Object value)
	{
		contextParameters.put(key, value);
	}

	/** Sets every job to this state. */
	public void resetToState(int state)
	{
		for (Job job : jobs)
		{
			((UrlDownloadJob) job).setState(state);
		}
	}
}
