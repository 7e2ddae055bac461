package com.dradavex.darcy.desktop.gui.jobpackage.files;

import com.dradavex.darcy.InjectorHolder;

import de.phleisch.app.itsucks.persistence.JobSerialization;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.io.File;

/**
 * Wrapper for <code>JobSerialization</code> interface implementation.
 */
public final class JobPackageSerializer
{
	/**
	 * Creates new single instance of class JobPackageSerializer.
	 */
	public static void createInstance()
	{
		if (instance != null)
		{
			return;
		}
		instance = new JobPackageSerializer();
	}

	/**
	 * Returns single instanceof class JobPackageSerializer. If singe instance of class
	 * JobPackageSerializer hasn't been created - returns null.
	 * 
	 * return Instanceof class JobPackageSerializer
	 */
	public static JobPackageSerializer getInstance()
	{
		return instance;
	}

	private static JobPackageSerializer instance = null;
	private JobSerialization serialization = null;

	/**
	 * Class constructor.
	 */
	public JobPackageSerializer()
	{
		super();
		// The injector must be ready before createInstance is called, because the serializer is
		// looked up once here.
		this.serialization = InjectorHolder.getInjector().getInstance(JobSerialization.class);
	}

	/**
	 * Loads file into a returned <code>SerializableJobPackage</code> instance.
	 * 
	 * @return Loaded from the file <code>SerializableJobPackage</code> or null
	 *         if the file is missing or is a directory.
	 */
	public final SerializableJobPackage loadJobPackage(File file)
	{
		// Missing files and directories return null instead of reaching the deserializer.
		// Deserializer errors propagate to the caller.
		if (file == null || file.exists() == false || file.isDirectory())
		{
			return null;
		}
		return this.serialization.deserialize(file);
	}

	public final boolean saveJobPackage(SerializableJobPackage jobPackage, File file)
	{
		// Only directories are refused. The file need not exist yet.
		if (file == null || file.isDirectory())
		{
			return false;
		}
		this.serialization.serialize(jobPackage, file);
		return true;
	}
}
