/*
 * A singleton created by init that builds dispatcher threads from job packages, keeps them in a
 * shared DispatcherList, and records which one is running. getInstance returns null, and
 * addObserver does nothing, until init has run. startThread records a thread and starts its job
 * processing only while no thread is recorded. stopThread stops a given thread, waits for it to
 * end, optionally removes it from the list by id, and clears the record.
 */
package com.dradavex.darcy.desktop.gui.services;

import com.dradavex.darcy.InjectorHolder;

import de.phleisch.app.itsucks.ItSucksBuilder;
import de.phleisch.app.itsucks.core.impl.DispatcherList;
import de.phleisch.app.itsucks.core.impl.DispatcherThread;
import de.phleisch.app.itsucks.event.EventObserver;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;
import de.phleisch.app.itsucks.persistence.util.DispatcherBuilder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DispatcherManager {
	private static Log log = LogFactory.getLog(DispatcherManager.class);
	
	private static DispatcherManager instance = null;
	
	public static void init() {
		if (instance != null) {
			return;
		}
		
		instance = new DispatcherManager();
	}
	
	public static DispatcherManager getInstance() {
		return instance;
	}
	
	public static void addObserver(EventObserver o) {
		if (instance == null) {
			return;
		}
		
		instance.dispatchers.registerObserver(o);
	}
	
	/**
	 * Guarded by lock; null means idle, and both startThread and stopThread test this before doing
	 * anything.
	 */
	private DispatcherThread runningThread = null;
	private final Object lock = new Object();
	
	
	private ItSucksBuilder builder;
	
	private DispatcherList dispatchers = null;
	
	private DispatcherManager() {
		super();

        builder = new ItSucksBuilder(InjectorHolder.getInjector());
		dispatchers = new DispatcherList();
	}
	
	public final DispatcherThread createDispatcher(SerializableJobPackage sjp) {
		DispatcherThread dt = builder.buildDispatcherThread();
		
		// The thread is configured from the package, added to the list and returned unstarted;
		// startThread starts it.
		DispatcherBuilder.buildDispatcherFromJobPackage(dt, sjp);
		dispatchers.addDispatcher(dt);
		
		return dt;
	}
	
	public final void startThread(DispatcherThread dt) {
		if (!isIdle()) {
			return;
		}
		
		synchronized (lock) {
			this.runningThread = dt;
		}
		
		try {
			dt.processJobs();
		} catch (Exception ex) {
			log.error("Error starting dispatcher thread", ex);
			// A dispatcher that failed to start is not left recorded as running.
			clearRunningThread();
			return;
		}
		
		// Give the dispatcher up to about a second to report that it is running.
		for (int i = 0; i < 10; ++i) {
			// The method returns after at most ten 100 ms waits, whether or not the thread reports
			// running, and its caller cannot tell which case occurred.
			if (dt.isRunning()) {
				break;
			}
			
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
				;
			}
		}
	}
	
	public final void stop(DispatcherThread dt) {
		// Passes id -1 with discard false, so the dispatcher stops but stays in the list.
		this.stopThread(dt, -1, false);
	}
	
	public final void stopThread(DispatcherThread dt, int id, boolean discard) {
		// With no thread recorded, the call returns at once without stopping dt.
		if (isIdle()) {
			return;
		}
		
		dt.stop();
		
		try {
			// join blocks the caller until the dispatcher thread has ended; only then is the
			// thread removed and the record cleared.
			dt.join();
		} catch (InterruptedException ex) {
			log.error(ex, ex);
		}
		
		if (discard) {
			dispatchers.removeDispatcherById(id);
		}
		
		clearRunningThread();
	}
	
	public final boolean isIdle() {
		synchronized (lock) {
			return (this.runningThread == null);
		}
	}
	
	public final DispatcherThread getRunningThread() {
		synchronized (lock) {
			return runningThread;
		}
	}
	
	public final void clearRunningThread() {
		synchronized (lock) {
			this.runningThread = null;
		}
	}
}
