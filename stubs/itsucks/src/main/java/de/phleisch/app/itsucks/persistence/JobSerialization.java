/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.persistence;

import java.io.File;
import java.io.InputStream;

/** Writes and reads job packages. Failures are unchecked exceptions. */
public interface JobSerialization
{
	SerializableJobPackage deserialize(File file);

	SerializableJobPackage deserialize(InputStream in);

	void serialize(SerializableJobPackage pkg, File file);
}
