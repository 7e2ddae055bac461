/*
 * Lists the image resources of the GUI, each with a path that AppResources.loadIcons resolves
 * against the classpath root to load one ImageIcon per constant. Since every constant is loaded,
 * each path must name an image packaged with the application.
 */
package com.dradavex.darcy.desktop.gui.services;

public enum IconFile {
	TAB_CLOSE_TAB_ICON("/button-close-tab.png"),
	
	TOOLBAR_NEW("/toolbar-new-icon.png"),
	TOOLBAR_NEW_BAK("/toolbar-new-bak-icon.png"),
	TOOLBAR_OPEN("/toolbar-open-icon.png"),
	TOOLBAR_EDIT("/toolbar-edit-icon.png"),
	TOOLBAR_EDIT_SMALL("/toolbar-edit-icon-small.png"),
	TOOLBAR_SAVE("/toolbar-save-icon.png"),
	TOOLBAR_SAVE_ALL("/toolbar-save-all.png"),
	
	TOOLBAR_CHECK_FOR_UPDATES_ICON("/app-updates.png"),
	
	CONTROL_START_ICON("/control-start.png"),
	CONTROL_PAUSE_ICON("/pause.png"),
	CONTROL_STOP_ICON("/control-stop.png"),
	
	MISC_OPERATION_SUCCESS_ICON("/success.png"),
	MISC_OPERATION_FAILED_ICON("/failed.png"),
	
	MESSAGE_ERROR("/message-error.png"),
	MESSAGE_QUESTION("/message-question.png"),
	MESSAGE_WARNING("/message-warning.png"),
	
	GO_DOWN("/go-down.png"),
	GO_UP("/go-up.png"),
	GO_PREVIOUS("/go-previous.png"),
	GO_NEXT("/go-next.png"),
	
	HELP("/help-icon.png"),
	INDEX("/index.png"),
	
	LOGO("/dradavex-logo.png"),
	
	APP_ICON("/icon.png");
	
	/**
	 * An absolute resource path, so the leading slash makes it independent of the loading class's
	 * package.
	 */
	private String path = null;
	
	private IconFile(String path) {
		this.path = path;
	}
	
	public final String getPath() {
		return this.path;
	}
}
