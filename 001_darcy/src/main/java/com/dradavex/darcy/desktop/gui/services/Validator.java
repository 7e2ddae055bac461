/*
 * Collects error messages while input is checked. Each check tests one value, records its message
 * if the value fails, and returns whether it passed, so several checks can run before getErrors
 * returns everything gathered. A null value fails every check.
 */
package com.dradavex.darcy.desktop.gui.services;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class Validator {
	private List messages = new ArrayList();
	
	public final boolean checkNotEmpty(String str, String errMsg) {
		// Whitespace-only text passes, since nothing is trimmed.
		if ((str == null) || (str.length() <= 0)) {
			this.addError(errMsg);
			
			return false;
		}
		
		return true;
	}
	
	public final boolean checkInteger(String str, String errMsg) {
		if (str == null) {
			this.addError(errMsg);
			
			return false;
		}
		
		try {
			// An optional sign is accepted; spaces and values outside the int range fail.
			Integer.parseInt(str);
		} catch (NumberFormatException ex) {
			this.addError(errMsg);
			
			return false;
		}
		
		return true;
	}
	
	public final boolean checkUrl(String str, String errMsg) {
		if (str == null) {
			this.addError(errMsg);
			
			return false;
		}
		
		try {
			new URL(str);
		} catch (MalformedURLException e) {
			this.addError(errMsg);
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * The whole string must match, not just a part of it. An invalid pattern throws a
	 * RuntimeException instead of adding a message, unlike checkRegex.
	 */
	public final boolean checkMatches(String pattern, String str, String errMsg) {
		if (str == null) {
			this.addError(errMsg);
			
			return false;
		}
		
		Pattern p = null;
		
		try {
			p = Pattern.compile(pattern);
		} catch (PatternSyntaxException pex) {
			throw new RuntimeException("Invalid Regular Expression [" + pattern + "]: ", pex);
		}
		
		Matcher m = p.matcher(str);
		
		boolean result = m.matches();
		
		if (!(result)) {
			this.addError(errMsg);
		}
		
		return result;
	}
	
	public final boolean checkRegex(String regex, String errMsg) {
		if (regex == null) {
			this.addError(errMsg);
			
			return false;
		}
		
		try {
			Pattern.compile(regex);
		} catch (PatternSyntaxException ex) {
			this.addError(errMsg);
			
			return false;
		}
		
		return true;
	}
	
	public final void addError(String msg) {
		messages.add(msg);
	}
	
	public final List getErrors() {
		// Returns a copy, so later checks do not change a list already handed out.
		return new ArrayList(this.messages);
	}
}
