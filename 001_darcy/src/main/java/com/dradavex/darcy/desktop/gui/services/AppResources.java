/*
 * Keeps application-wide resources in static fields. init sets the name, the update-check address
 * and the contact URI. loadIcons and loadColors each fill a map keyed by the IconFile or UiColor
 * constants, and each does so only once. getIcon and getIconImage read the icon map directly, so
 * loadIcons must run before them, while getColor loads the colors itself on first use.
 */
package com.dradavex.darcy.desktop.gui.services;

import com.dradavex.darcy.desktop.gui.DarcyRipper;

import java.awt.Color;
import java.awt.Image;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public final class AppResources {
	private static String appName = null;
	private static String updateUrl = null;
	
	private static URI contactUri = null;
	
	/**
	 * Raw maps from enum constant to ImageIcon or Color; a null map means not loaded yet, which
	 * the load methods test to avoid reloading.
	 */
	private static Map icons = null;
	private static Map colors = null;
	
	public static void init() {
		appName = "DarcyRipper[1]";
		
		// The system property update.url, when set, points the update check elsewhere.
		updateUrl = System.getProperty("update.url", "http://www.app-site.example/download/check.php");
		
		// toUri logs a malformed address and returns null, so getContactUri can return null.
		contactUri = MiscUtils.toUri("http://www.app-site.example/contact.html");
	}
	
	public static void loadIcons() {
		if (icons != null) {
			return;
		}
		
		icons = new HashMap();
		
		for (IconFile iFile : IconFile.values()) {
			String path = iFile.getPath();
			
			// Paths start with "/", so they resolve at the classpath root.
			ImageIcon icon = new ImageIcon(DarcyRipper.class.getResource(path));
			
			icons.put(iFile, icon);
		}
	}
	
	public static ImageIcon getIcon(IconFile iFile) {
		return (ImageIcon) icons.get(iFile);
	}
	
	public static Image getIconImage(IconFile iFile) {
		return ((ImageIcon) icons.get(iFile)).getImage();
	}
	
	public static void loadColors() {
		if (colors != null) {
			return;
		}
		
		colors = new HashMap();
		
		for (UiColor uColor : UiColor.values()) {
			Color color = null;
			
			// Constants declared with a Color keep it; constants declared with RGB values have a
			// null color, so a Color is built from their components.
			if ((color = uColor.getColor()) != null) {
				colors.put(uColor, color);
			} else {
				color = new Color(uColor.getRed(), uColor.getGreen(), uColor.getBlue());
				
				colors.put(uColor, color);
			}
		}
	}
	
	public static Color getColor(UiColor uColor) {
		if (colors == null) {
			loadColors();
		}
		
		return (Color) colors.get(uColor);
	}
	
	public static String getAppName() {
		return appName;
	}
	
	public static String getUpdateUrl() {
		return updateUrl;
	}
	
	public static URI getContactUri() {
		return contactUri;
	}
}
