/*
 * Lists each setting together with the string key it is stored under in the application
 * configuration, which AppConfig passes to getValue and setValue.
 */
package com.dradavex.darcy.desktop.gui.settings;

public enum ConfigKey {
	APP_TITLE("title"),
	APP_VERSION("version"),
	START_REMEMBER_SIZE("start.rmbrs"),
	START_IS_MAXIMIZED("start.imax"),
	START_WIDTH("start.wdth"),
	START_HEIGHT("start.hgth"),
	LAST_DIR("lastdir");
	
	/**
	 * Variables
	 */
	private String key = null;
	
	/**
	 * Constructor
	 */
	private ConfigKey(String key) {
		this.key = key;
	}
	
	/**
	 * Getter
	 */
	public final String getKey() {
		return this.key;
	}
}
