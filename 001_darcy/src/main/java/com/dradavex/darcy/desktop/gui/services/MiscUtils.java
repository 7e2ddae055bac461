/*
 * Static helpers for the GUI: opening addresses in the desktop browser, rendering a throwable's
 * stack trace as text, parsing URIs, shortening strings, formatting byte counts in binary units
 * and turning status codes into labels. Parsing and browsing failures are logged through
 * stackTraceOf and swallowed, so callers see no exception.
 */
package com.dradavex.darcy.desktop.gui.services;

import java.awt.Desktop;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MiscUtils {
	private static Log log = LogFactory.getLog(MiscUtils.class);
	
	public static void openUrl(String url) {
		URI newURI = null;
		try {
			newURI = new URI(url);
		} catch (Exception ex) {
			log.error(MiscUtils.stackTraceOf(ex));
			
			return;
		}
		
		MiscUtils.openUri(newURI);
	}
	
	/**
	 * When the platform offers no desktop or no browse action, nothing happens and nothing is
	 * logged.
	 */
	public static void openUri(URI uri) {
		Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
		
		if ((desktop != null) && desktop.isSupported(Desktop.Action.BROWSE)) {
			try {
				desktop.browse(uri);
			} catch (Exception ex) {
				log.error(MiscUtils.stackTraceOf(ex));
				
				return;
			}
		}
	}
	
	public static String stackTraceOf(Throwable t) {
		StringWriter writer = new StringWriter();
		PrintWriter pWriter = new PrintWriter(writer);
		
		t.printStackTrace(pWriter);
		pWriter.flush();
		pWriter.close();
		
		return writer.toString();
	}
	
	public static URI toUri(String url) {
		try {
			return new URI(url);
		} catch (Exception ex) {
			log.error(MiscUtils.stackTraceOf(ex));
			
			return null;
		}
	}
	
	/**
	 * Trims first: null comes back as null, and blank text comes back empty. A length of 0 means
	 * no limit. Longer text is cut to length minus 3 characters plus "...", so "  hello world "
	 * with length 8 gives "hello...". Positive lengths below 3 make substring throw.
	 */
	public static String abbreviate(String value, int length) {
		String temp = value;
		
		if ((temp == null) || ((temp = temp.trim()).length() == 0)) {
			return temp;
		}
		
		if (length == 0) {
			return temp;
		}
		
		if ((temp.length() <= length)) {
			return temp;
		}
		
		temp = temp.substring(0, (length - 3));
		temp += "...";
		
		return temp;
	}
	
	/**
	 * Binary units: 1024, 1048576 and 1073741824 bytes.
	 */
	private static long KILOBYTE = 1024;
	private static long MEGABYTE = KILOBYTE << 10;
	private static long GIGABYTE = MEGABYTE << 10;
	
	private static BigDecimal KILOBYTE_DIVISOR = new BigDecimal(KILOBYTE);
	private static BigDecimal MEGABYTE_DIVISOR = new BigDecimal(MEGABYTE);
	private static BigDecimal GIGABYTE_DIVISOR = new BigDecimal(GIGABYTE);
	
	/**
	 * Each upper bound is inclusive, so 1024 gives "1024 B" and 1536 gives "1.50 KB"; the larger
	 * units keep two decimals, rounded half up. Negative values fall into the byte case.
	 */
	public static String formatSize(long value) {
		String result = null;
		
		BigDecimal bd = new BigDecimal(value);
		
		if ((value <= KILOBYTE)) {
			result = bd + " B";
		} else if ((value > KILOBYTE) && (value <= MEGABYTE)) {
			result = bd.divide(KILOBYTE_DIVISOR, 2, BigDecimal.ROUND_HALF_UP) + " KB";
		} else if ((value > MEGABYTE) && (value <= GIGABYTE)) {
			result = bd.divide(MEGABYTE_DIVISOR, 2, BigDecimal.ROUND_HALF_UP) + " MB";
		} else if ((value > GIGABYTE)) {
			result = bd.divide(GIGABYTE_DIVISOR, 2, BigDecimal.ROUND_HALF_UP) + " GB";
		}
		
		return result;
	}
	
	/**
	 * Codes 1 and 51 share "Open", and any code not listed yields "Unknown"; a String is returned
	 * despite the Object type.
	 */
	public static Object statusLabel(int status) {
		String result = null;
		
		switch (status) {
			case 2:
				result = "Assigned";
				break;
			
			case 1:
			case 51:
				result = "Open";
				break;
				
			case 3:
				result = "In progress";
				break;
			
			case 71:
				result = "Finished";
				break;
			
			case 50:
				result = "Closed";
				break;
			
			case 4:
				result = "Retrying";
				break;
			
			case 60:
				result = "Ignored";
				break;
			
			case 61:
				result = "Already processed";
				break;
			
			case 99:
				result = "Error";
				break;
			
			default:
				result = "Unknown";
				break;
		}
		
		return result;
	}
}
