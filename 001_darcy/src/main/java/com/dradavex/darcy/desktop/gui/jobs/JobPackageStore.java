package com.dradavex.darcy.desktop.gui.jobs;

import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.util.List;

/**
 * A settings page of the job package dialog: it reads its values from a package, writes them into
 * one, and validateInput returns an untyped list of error texts (null or empty when valid).
 */
public interface JobPackageStore {
	void readFrom(SerializableJobPackage jobpackage);

	void writeTo(SerializableJobPackage jobpackage);

	List validateInput();
}
