/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** Keeps the settings in a properties file in the user's home folder, read when first needed. */
public class PropertiesApplicationConfiguration implements ApplicationConfiguration
{
	private Properties properties;

	private File getFile()
	{
		return new File(System.getProperty("user.home"), ".itsucks.properties");
	}

	private synchronized Properties getProperties()
	{
		if (properties == null)
		{
			properties = new Properties();
			File file = getFile();
			if (file.isFile())
			{
				try (InputStream in = new FileInputStream(file))
				{
					properties.load(in);
				}
				catch (IOException ex)
				{
					throw new IllegalStateException("Cannot read " + file, ex);
				}
			}
		}
		return properties;
	}

	@Override
	public String getValue(String key)
	{
		return getProperties().getProperty(key);
	}

	@Override
	public void setValue(String key, String value)
	{
		getProperties().setProperty(key, value);
	}

	@Override
	public void save() throws IOException
	{
		try (OutputStream out = new FileOutputStream(getFile()))
		{
			getProperties().store(out, "settings");
		}
	}
}
