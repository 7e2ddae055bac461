/*
 * Names the GUI colors, each declared either with a ready Color or with RGB components;
 * AppResources.loadColors uses the Color when present and otherwise builds one from the
 * components.
 */
package com.dradavex.darcy.desktop.gui.services;

import java.awt.Color;

public enum UiColor {
	TABLE_HEADER_BACKGROUND(72, 171, 190),
	TABLE_HEADER_FOREGROUND(Color.BLACK),
	TABLE_ROW(Color.WHITE),
	TABLE_ROW_ALT(238, 238, 238),
	
	LINK_STANDARD(0, 0, 255);
	
	private int red = 0;
	private int green = 0;
	private int blue = 0;
	
	/**
	 * Null for constants declared with RGB values; constants declared with a Color keep zero
	 * components.
	 */
	private Color color;
	
	private UiColor(int r, int g, int b) {
		this.red = r;
		this.green = g;
		this.blue = b;
	}
	
	private UiColor(Color c) {
		this.color = c;
	}
	
	public final int getRed() {
		return this.red;
	}
	
	public final int getGreen() {
		return this.green;
	}
	
	public final int getBlue() {
		return this.blue;
	}
	
	public final Color getColor() {
		return this.color;
	}
}
