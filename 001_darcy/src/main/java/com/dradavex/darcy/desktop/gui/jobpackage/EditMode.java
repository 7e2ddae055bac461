package com.dradavex.darcy.desktop.gui.jobpackage;

/**
 * Editing modes for the {@link JobPackageEditDialog}.
 */
public enum EditMode {

	/**
	 * A dialog starts in NEW; setEditMode() switches it to EDIT.
	 */
	NEW, EDIT;
}
