/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.configuration;

import java.io.IOException;

/** String settings kept between runs. */
public interface ApplicationConfiguration
{
	/** @return the value, or null for an unknown key. */
	String getValue(String key);

	void setValue(String key, String value);

	void save() throws IOException;
}
