/*
 * Pairs a serializable job package with a selection flag and a display name; instances come only
 * from the static factory, and the package, flag and name can all be replaced later. toString
 * lists the jobs of the package.
 */
package com.dradavex.darcy.desktop.gui.jobs;

import de.phleisch.app.itsucks.job.Job;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.util.List;

public final class JobPackageHolder {
	private SerializableJobPackage jobPackage = null;
	
	private boolean selected = false;
	
	private String name = null;
	
	private JobPackageHolder(SerializableJobPackage sjp) {
		super();
		
		jobPackage = sjp;
	}
	
	public static JobPackageHolder of(SerializableJobPackage sjp) {
		return new JobPackageHolder(sjp);
	}
	
	public final SerializableJobPackage getJobPackage() {
		return jobPackage;
	}
	
	public final void setJobPackage(SerializableJobPackage t) {
		this.jobPackage = t;
	}
	
	public final boolean isSelected() {
		return selected;
	}
	
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public final String getName() {
		return name;
	}
	
	public final void setName(String n) {
		this.name = n;
	}
	
	@Override
	public final String toString() {
		String result = "Jobs:\n";
		
		// The raw cast lets the package's job list be iterated as Job objects, so toString needs a
		// non-null package. Each job's block starts with a dashed separator, and its fields follow
		// with no separator between them.
		for (Job j : (List<Job>) (List) jobPackage.getJobs()) {
			result += "\n-----\n";
			
			result += "ID: " + j.getId();
			result += "Name:" + j.getName();
			result += "JobManager: " + j.getJobManager();
			result += "State: " + j.getState();
			result += "Priority: " + j.getPriority();
		}
		
		return result;
	}
}
