/*
 * Holds one Guice injector built from ItSucksModule, created on the first getInjector call and
 * returned on every later call. The holder object itself is created when the class loads.
 */
package com.dradavex.darcy;

import com.google.inject.Guice;
import com.google.inject.Injector;

import de.phleisch.app.itsucks.ItSucksModule;

public final class InjectorHolder {	
	private boolean initialized = false;
	private Injector injector = null;

	private static InjectorHolder instance = null;

	static {
		instance = new InjectorHolder();
	}

	private InjectorHolder() {}

	private synchronized void init() {
		if (initialized) {
			return;
		}

		// Created only once, because the synchronized init returns early after the initialized
		// flag is set.
		injector = Guice.createInjector(new ItSucksModule());
		
		// Initialization done.
		this.initialized = true;
	}

	public static Injector getInjector() {
		if (!instance.initialized) {
			instance.init();
		}

		return instance.injector;
	}
}
