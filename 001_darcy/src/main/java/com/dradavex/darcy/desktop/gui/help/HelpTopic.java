/*
 * Lists the help topics the GUI can bind to. Each one carries a label that HelpBinder passes to
 * the help broker as the help id, so help lookups use the label text, such as "main" for OVERVIEW.
 */
package com.dradavex.darcy.desktop.gui.help;

/**
 * Defines available help topics.
 */
public enum HelpTopic
{
	OVERVIEW("main"),
	JOB_PACKAGE_EDIT("job package configuration"),
	JOB_PACKAGE_EDIT_BASIC_SETTINGS("basic jb settings"),
	JOB_PACKAGE_EDIT_CONNECTION("connection"),
	JOB_PACKAGE_EDIT_BASIC_CONNECTIONS_SETTINGS("basic connections settings"),
	JOB_PACKAGE_EDIT_URLS_LIST("edit urls list"),
	JOB_PACKAGE_EDIT_AUTH_SETTINGS("authentication settings"),
	JOB_PACKAGE_EDIT_COOKIES_SETTINGS("cookie settings"),
	JOB_PACKAGE_EDIT_HRC_SETTINGS("http response settings"),
	JOB_PACKAGE_EDIT_CUSTOM_RULES("custom rules"),
	JOB_PACKAGE_EDIT_SIMPLE_RULES("simple rules"),
	JOB_PACKAGE_EDIT_REQUEST_FILTERS("request filters"),
	JOB_PACKAGE_EDIT_REPLY_CONTENT_FILTERS("reply content filters"),
	UTILITIES_REG_EXP_EDITOR("regular expressions editor"),
	CHECK_FOR_UPDATES("check for updates");

	/**
	 * Set once by the constructor; getLabel returns it unchanged.
	 */
	private String label = null;
	
	/**
	 * Class constructor.
	 */
	private HelpTopic(String label)
	{
		this.label = label;
	}
	
	public final String getLabel()
	{
		return this.label;
	}
}
