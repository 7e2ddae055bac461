package com.dradavex.darcy.desktop.gui.common.dialog;

import com.dradavex.darcy.desktop.gui.common.dialog.preset.ConfirmDialog;
import com.dradavex.darcy.desktop.gui.common.dialog.preset.ErrorDialog;
import com.dradavex.darcy.desktop.gui.common.dialog.preset.SaveDialog;
import com.dradavex.darcy.desktop.gui.common.dialog.preset.WarningCloseDialog;

/**
 * Enumeration for message dialog types.
 */
public enum DialogType {
	/** Error dialog. */
	ERROR(new ErrorDialog()),
	/** Save dialog. */
	SAVE(new SaveDialog()),
	/** Confirm dialog. */
	CONFIRM(new ConfirmDialog()),
	/** Close dialog. */
	WARNING_CLOSE(new WarningCloseDialog()),
	/** Warning dialog. */
	WARNING(new SaveDialog()),
	/** Information dialog. */
	INFO(new ErrorDialog());

	/** The dialog. */
	private MessageDialog dialog = null;

	/**
	 * Ctor.
	 */
	private DialogType(final MessageDialog dialog0) {
		// Each constant owns one dialog, created when the enum loads and reused by every show
		// call; WARNING and INFO are separate instances of the save and error classes.
		dialog = dialog0;
	}

	// Accessors
	/** {@link #dialog} accessor. */
	public final MessageDialog getDialog() {
		return dialog;
	}
}
