package com.dradavex.darcy.desktop.gui.jobs;

import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.util.List;

/**
 * Keeps job packages; getJobPackages returns an untyped list.
 */
public interface JobPackageStore {
	void add2(SerializableJobPackage jobpackage);

	void remove2(SerializableJobPackage jobpackage);

	List getJobPackages();
}
