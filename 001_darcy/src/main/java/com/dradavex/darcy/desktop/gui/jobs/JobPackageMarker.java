/*
 * Declares an empty interface with no methods, so it acts only as a type tag.
 */
package com.dradavex.darcy.desktop.gui.jobs;

public interface JobPackageMarker {
}
