/*
 * Lists the application-level commands, from start-up through saving and closing.
 */
package com.dradavex.darcy.desktop.gui.actions;

public enum AppCommand {
	APPLICATION_START, NEW, OPEN, EDIT, SAVE, SAVE_AS, SAVE_ALL, CLOSE, CLOSE_ALL;
}
