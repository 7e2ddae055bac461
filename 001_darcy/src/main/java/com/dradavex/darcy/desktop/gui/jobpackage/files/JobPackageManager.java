package com.dradavex.darcy.desktop.gui.jobpackage.files;

import com.dradavex.darcy.desktop.gui.common.dialog.DialogType;
import com.dradavex.darcy.desktop.gui.common.dialog.MessageDialog;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageHolder;
import com.dradavex.darcy.desktop.gui.services.MiscUtils;
import com.dradavex.darcy.desktop.gui.settings.AppConfig;
import com.dradavex.darcy.desktop.gui.settings.ConfigKey;

import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JobPackageManager
{
	/**
	 * Creates new single instance of class JobPackageManager.
	 */
	public static void createInstance()
	{
		// Not synchronized. Two threads calling this at the same time could each create an
		// instance.
		if (instance != null)
		{
			return;
		}
		instance = new JobPackageManager();
	}

	/**
	 * Returns single instanceof class JobPackageManager.
	 * 
	 * return Instanceof class JobPackageManager
	 */
	public static JobPackageManager getInstance()
	{
		// Creates the instance on first use, unlike JobPackageSerializer.getInstance, which never
		// creates one.
		createInstance();
		return instance;
	}

	private static JobPackageManager instance = null;
	private static Log log = LogFactory.getLog(JobPackageManager.class);
	private String description = null;
	private String extension = null;
	private FileNameExtensionFilter fileFilter = null;

	/**
	 * Class constructor.
	 */
	public JobPackageManager()
	{
		super();
		this.extension = "djp";
		// The filter accepts only the "djp" extension. The description shows it, e.g. "(*.djp)".
		this.description = "Darcy RipperDarcy Job Package File (*."+this.extension+")";
		this.fileFilter = new FileNameExtensionFilter(this.description, this.extension);
	}

	/**
	 * Opens file chooser for multiple files selection. Attempts to load
	 * selected files. If $file is a proper Job Package File it's wrapped in a
	 * <code>JobPackageHolder</code> and added to the returned list.
	 * 
	 * @param parent
	 *            Parent component
	 * 
	 * @return List of <code>JobPackageHolder</code>
	 */
	public final List<JobPackageHolder> openJobPackages(Component parent)
	{
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileFilter(this.fileFilter);
		fileChooser.setMultiSelectionEnabled(true);
		String lastDir = AppConfig.getString(ConfigKey.LAST_DIR);
		if (lastDir != null)
		{
			// The stored directory ends in a separator, so appending "." names the directory
			// itself, e.g. "/home/u/jobs/." opens the chooser inside "/home/u/jobs".
			fileChooser.setSelectedFile(new File(lastDir + "."));
		}

		File[] files = null;
		List<JobPackageHolder> jobPackages = new ArrayList<JobPackageHolder>();
		SerializableJobPackage jobPackage = null;
		int option = fileChooser.showOpenDialog(parent);
		if (JFileChooser.APPROVE_OPTION == option)
		{
			files = fileChooser.getSelectedFiles();
			for (File file : files)
			{
				// Reset on every file so a failed load is not taken for the previous file's
				// package.
				jobPackage = null;
				try
				{
					// Requires JobPackageSerializer.createInstance to have run, since its getInstance
					// does not create the instance. A missing file or a directory yields null and is
					// skipped with no dialog.
					jobPackage = JobPackageSerializer.getInstance().loadJobPackage(file);
				}
				catch (Exception ex)
				{
					log.error("Cannot load \"" + file.getName() + "\" Job Package File: " + MiscUtils.stackTraceOf(ex));
					MessageDialog.show(DialogType.ERROR,
							"Cannot load \"" + file.getName() + "\" Job Package File.<br/>" +
							"File may be corrupt.",
							null);
				}
				if (jobPackage != null)
				{
					JobPackageHolder holder = JobPackageHolder.of(jobPackage);
					// The holder name stores the file's absolute path. saveJobPackage later uses
					// it as the save target.
					holder.setName(file.getAbsolutePath());
					holder.setSelected(true);
					jobPackages.add(holder);
					// Only successfully loaded files update the directory. The last one in
					// selection order wins.
					lastDir = file.getParentFile().getAbsolutePath();
				}
			}
		}
		// Stores only a directory taken from a loaded file; a cancelled dialog or failed loads keep
		// the configured one.
		if (lastDir != null && !lastDir.equals(AppConfig.getString(ConfigKey.LAST_DIR)))
			rememberLastDir(lastDir);
		return jobPackages;
	}

	/**
	 * Saves the job package held by $jobPackageHolder to a file.
	 * 
	 * @param parent
	 *            Dialog parent component
	 * @param jobPackageHolder
	 *            Used to retrieve <code>JobPackageHolder</code> name
	 * @param saveAs
	 *            Opens file selection dialog if true
	 * 
	 * @return true if saving job package completed successfully or false if save
	 *         dialog was cancelled or saving to file failed
	 */
	public final boolean saveJobPackage(Component parent,
			JobPackageHolder jobPackageHolder, boolean saveAs)
	{
		File file = null;
		SerializableJobPackage jobPackage = jobPackageHolder.getJobPackage();
		if(saveAs)
		{
			file = showSaveFileDialog(parent, "Save As...", jobPackage.getName());
		}
		else
		{
			// The holder name is null until the package has been opened from a file or saved, so
			// it also marks "never saved".
			String path = jobPackageHolder.getName();
			if (path == null)
			{
				file = showSaveFileDialog(parent, "Save "+jobPackage.getName(), jobPackage.getName());
			}
			else
			{
				file = new File(path);
			}
		}
		if (file == null)
		{
			return false;
		}
		if (saveToFile(jobPackage, file))
		{
			// The holder is marked selected and renamed to the chosen path only after a successful
			// write, so a failed "Save As" keeps the old path.
			jobPackageHolder.setSelected(true);
			jobPackageHolder.setName(file.getAbsolutePath());
			return true;
		}
		return false;
	}

	private File showSaveFileDialog(Component parent, String title, String defaultName)
	{
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setName(title);
		fileChooser.setFileFilter(this.fileFilter);
		
		// Spaces become underscores and the extension is appended. For example, "My Site" with
		// last directory "/home/u/" gives "/home/u/My_Site.djp".
		String defaultFileName = defaultName.replace(' ', '_')+"."+this.extension;
		String lastDir = AppConfig.getString(ConfigKey.LAST_DIR);
		if (lastDir != null)
		{
			defaultFileName = lastDir + defaultFileName;
		}
		fileChooser.setSelectedFile(new File(defaultFileName));

		File file = null;
		int option = fileChooser.showSaveDialog(parent);
		if (JFileChooser.APPROVE_OPTION == option)
		{
			// The chosen name is used as typed. The extension is not added if the user removes it.
			file = fileChooser.getSelectedFile();
		}
		else
		{
			return null;
		}
		// The directory is remembered only when the user approves the dialog.
		rememberLastDir(file.getParentFile().getAbsolutePath());
		return file;
	}

	private static boolean saveToFile(SerializableJobPackage jobPackage, File file)
	{
		try
		{
			// Returns false without a dialog when the target is a directory. Errors thrown during
			// saving are reported to the user and also return false.
			return JobPackageSerializer.getInstance().saveJobPackage(jobPackage, file);
		}
		catch (Exception ex)
		{
			log.error("Cannot save \"" + jobPackage.getName() + "\" Job Package to \"" + file.getName() + "\" file: " + MiscUtils.stackTraceOf(ex));
			MessageDialog.show(DialogType.ERROR,
					"Cannot save \"" + jobPackage.getName() + "\" Job Package to \"" + file.getName() + "\" file.",
					null);
			return false;
		}
	}

	private static void rememberLastDir(String lastDir)
	{
		// The trailing separator lets callers append a file name or "." directly.
		AppConfig.setValue(ConfigKey.LAST_DIR, lastDir + File.separator);
	}
}
