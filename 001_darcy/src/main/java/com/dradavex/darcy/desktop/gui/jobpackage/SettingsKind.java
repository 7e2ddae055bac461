package com.dradavex.darcy.desktop.gui.jobpackage;

/**
 * The settings pages of the {@link JobPackageEditDialog}; the label names the tree node and the
 * section links.
 */
public enum SettingsKind {

	BASIC_SETTINGS("Basic Settings"),
	BASIC_CONNECTIONS_SETTINGS("Basic Connections Settings"),
	AUTHENTICATION_SETTINGS("Authentication"),
	COOKIE_SETTINGS("Cookies"),
	HTTP_RESPONSE_SETTINGS("HTTP Response Codes"),
	SIMPLE_RULES("Simple Rules"),
	REQUEST_FILTERS("Request Filters"),
	REPLY_CONTENT_RULES("Reply Content Filters");

	private final String label;

	SettingsKind(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
