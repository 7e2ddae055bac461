package com.dradavex.darcy.desktop.gui.services.updates;

import com.dradavex.darcy.desktop.gui.common.updateschecker.CheckForUpdatesDialog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Checks for a latest version of Darcy Ripper.
 */
public class UpdateChecker
{
	/**
	 * Package-visible so UpdateCheckThread can log through it.
	 */
	static Log log = LogFactory.getLog(UpdateChecker.class);
	private CheckForUpdatesDialog dialog = null;
	
	/**
	 * Class constructor.
	 */
	public UpdateChecker(CheckForUpdatesDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	/**
	 * Runs separate thread to check for new Darcy Ripper version.
	 */
	public final void check()
	{
		UpdateCheckThread checker = new UpdateCheckThread(this, this);
		// Returns at once. The result arrives later via showResult.
		checker.start();
	}
	
	/**
	 * Presents result of check for new Darcy Ripper version.
	 * 
	 * @param updateInfo
	 *            Result of check for new Darcy Ripper version
	 */
	public final void showResult(UpdateInfo updateInfo)
	{
		// Called from the background check thread, not the Swing event thread.
		this.dialog.showUpdateInfo(updateInfo);
	}
}
