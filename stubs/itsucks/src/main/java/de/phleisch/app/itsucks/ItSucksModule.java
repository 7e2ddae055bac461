/* Stand-in for the crawler library (de.phleisch.app.itsucks), written from the calling program only. */
package de.phleisch.app.itsucks;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import de.phleisch.app.itsucks.configuration.ApplicationConfiguration;
import de.phleisch.app.itsucks.configuration.PropertiesApplicationConfiguration;
import de.phleisch.app.itsucks.persistence.JobSerialization;
import de.phleisch.app.itsucks.persistence.XmlJobSerialization;

/** Binds the services the program asks the injector for. */
public class ItSucksModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		bind(JobSerialization.class).to(XmlJobSerialization.class);
		bind(ApplicationConfiguration.class).to(PropertiesApplicationConfiguration.class).in(Singleton.class);
	}
}
