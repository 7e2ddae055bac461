/*
 * Static access to the ApplicationConfiguration supplied by the shared injector. init must run
 * before any getter, setter or saveDefaults, because they all dereference the single instance.
 * Values are stored as strings under the keys from ConfigKey, and the typed getters parse them
 * with fixed fallbacks. saveDefaults writes the title, the version and the main frame's current
 * state and size, then persists them, logging any save failure instead of throwing.
 */
package com.dradavex.darcy.desktop.gui.settings;

import com.dradavex.darcy.InjectorHolder;
import com.dradavex.darcy.desktop.gui.actions.MainFrame;
import com.dradavex.darcy.desktop.gui.services.MiscUtils;

import de.phleisch.app.itsucks.configuration.ApplicationConfiguration;

import java.awt.Dimension;

import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AppConfig {
	private static AppConfig instance = null;

	/**
	 * Initialize
	 */
	public static void init() {
		if (instance != null) {
			return;
		}
		instance = new AppConfig();
	}
	
	private static Log log = LogFactory.getLog(AppConfig.class);
	private ApplicationConfiguration configuration = null;

	private AppConfig() {
		configuration = InjectorHolder.getInjector().getInstance(ApplicationConfiguration.class);
	}
	
	/**
	 * A missing or non-numeric value falls back to -1. For example, "abc" or null makes parseInt
	 * throw, and -1 is returned.
	 */
	public static int getInt(ConfigKey key) {
		String intString = getString(key);
		try {
			return Integer.parseInt(intString);
		} catch (Exception exc) {
		}
		return -1;
	}
	
	public static boolean getBoolean(ConfigKey key) {
		String booleanString = getString(key);
		try {
			// parseBoolean does not throw. It yields true only for "true" in any letter case, so
			// null, "yes" or "1" give false.
			return Boolean.parseBoolean(booleanString);
		} catch (Exception exc) {
		}
		return false;
	}

	public static String getString(ConfigKey key) {
		return instance.configuration.getValue(key.getKey());
	}
	
	public static void setValue(ConfigKey key, Object value) {
		// Every value is stored as text: true becomes "true", 800 becomes "800", and null becomes
		// "null".
		instance.configuration.setValue(key.getKey(), String.valueOf(value));
	}

	/**
	 * Save default
	 */
	public static void saveDefaults() {
		setValue(ConfigKey.APP_TITLE, "Darcy Desktop - 1.0.0.0");
		setValue(ConfigKey.APP_VERSION, "1.0.0.0");
		setValue(ConfigKey.START_REMEMBER_SIZE, "false");
		// Stored as a boolean built from the frame's extended state, which needs MainFrame to have
		// been created already.
		setValue(ConfigKey.START_IS_MAXIMIZED, (MainFrame.getInstance().getExtendedState() == JFrame.MAXIMIZED_BOTH));
		Dimension dim = MainFrame.getInstance().getBounds().getSize();
		setValue(ConfigKey.START_WIDTH, dim.width);
		setValue(ConfigKey.START_HEIGHT, dim.height);

		try {
			instance.configuration.save();
		} catch (Exception exc) {
			log.error("Cannot save Darcy Ripper configuration file: " + MiscUtils.stackTraceOf(exc));
		}
	}
}
