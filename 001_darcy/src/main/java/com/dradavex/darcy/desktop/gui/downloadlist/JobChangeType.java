/*
 * The four kinds of change a JobChange can record.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

public enum JobChangeType {

    ADD, REMOVE, CHANGE, CLEAR;

}
