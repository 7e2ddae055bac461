package com.dradavex.darcy.desktop.gui.jobpackage;

import com.dradavex.darcy.InjectorHolder;
import com.dradavex.darcy.desktop.gui.common.dialog.DialogType;
import com.dradavex.darcy.desktop.gui.common.dialog.MessageDialog;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageHolder;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageMarker;
import com.dradavex.darcy.desktop.gui.actions.MainFrame;
import com.dradavex.darcy.desktop.gui.actions.jobpackage.JobPackagePanel;
import com.dradavex.darcy.desktop.gui.actions.jobpackage.JobPackageTabbedPane;
import com.dradavex.darcy.desktop.gui.services.DispatcherManager;
import com.dradavex.darcy.desktop.gui.jobpackage.files.JobPackageManager;

import de.phleisch.app.itsucks.core.impl.DispatcherList;
import de.phleisch.app.itsucks.core.impl.DispatcherThread;
import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;
import de.phleisch.app.itsucks.persistence.JobSerialization;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Dialogs for Job Packages.
 */
public class JobPackageDialogs {

  private static Log log =
      LogFactory.getLog(JobPackageDialogs.class);
  
  /**
   * Parent component.
   */
  private Frame parentFrame;
  /**
   * Same frame as parentFrame, kept as a Component for the open and save calls of
   * JobPackageManager.
   */
  private Component parentComponent;
  
  /**
   * Ctor.
   * @param frame Parent frame.
   */
  public JobPackageDialogs(Frame frame) {
    // Both fields hold the same frame. With a null frame, openDialogWithOptions throws as soon as
    // a job package is given.
    this.parentFrame = frame;
    this.parentComponent = frame;
  }
  
  /**
   * Create a new empty Job Package from the bundled template.<br/>
   * <br/>The file is not created immediately.
   * @param jobPackageMarker Marker to be attached to the job package.
   * @return Edit Dialog to configure the new Job Package; 
   * <code>null</code> if failed.
   */
  public JDialog createNewJobPackageDialog(JobPackageMarker jobPackageMarker) {
    // The template is deserialized again on every call, so each new package is a separate object.
    JobSerialization js = InjectorHolder.getInjector(
    ).getInstance(JobSerialization.class);

    SerializableJobPackage jp = null;
    try {
      // Any exception while reading the bundled template is logged and shown. jp then stays null
      // and the method returns null.
      jp = js.deserialize(getClass(
          ).getResourceAsStream("/templates/newJobPackage.djp"));
    } catch (Exception ex) {
      ex.printStackTrace();
      log.error("Cannot create new Job Package.", ex);
      MessageDialog.show(DialogType.ERROR,
          "Cannot create new Job Package." +
          "<br/>Darcy Ripper may be corrupt. Please download a fresh version.",
      null);
    }
    
    if (jp != null) {
      
      // The template's first job must be a UrlDownloadJob, or the cast below throws.
      JobPackageHolder jobPackage = JobPackageHolder.of(jp);
      // A new package starts unselected and unnamed. closeTab treats an unselected package as
      // modified and asks to save it.
      jobPackage.setSelected(false);
      jobPackage.setName(null);
      
      // set default save path of the download job
      UrlDownloadJob downloadJob = (UrlDownloadJob) jp.getJobs().get(0);
      // The default target is the darcy-out folder in the user's home directory, e.g.
      // /home/user/darcy-out/ where the separator is '/'.
      File defaultPath = new File( System.getProperty("user.home") 
          + File.separatorChar + "darcy-out" + File.separatorChar); 
      downloadJob.setSavePath(defaultPath);
      
      
      // Opens in NEW mode with no node preselected.
      return openDialog(jobPackageMarker, jobPackage, null);
    }
    
    return null;
  }
  
  /**
   * Open job packages through the {@link JobPackageManager} and add
   * each of them to the main frame.
   */
  public void openJobPackages(MainFrame mainFrame) {
    // Packages are added in the order the manager returns them; an empty list adds nothing.
    final List<JobPackageHolder> jobPackages = JobPackageManager.getInstance(
        ).openJobPackages(parentComponent);
    
    for (JobPackageHolder loadedJobPackage : jobPackages) {

      mainFrame.addJobPackage(loadedJobPackage);

    } 
    
  }
  
  /**
   * Open the configuration dialog for the currently selected Job Package.
   * @param jobPackageMarker Marker to be attached to the job package.
   * @param tabs Tabs holding the job packages.
   * @return Edit Dialog to configure the Job Package; 
   * <code>null</code> if no tab is selected.
   */
  public JDialog openSelectedJobPackage(
      JobPackageMarker jobPackageMarker, 
      JobPackageTabbedPane tabs) {
    Component selected = tabs.getSelectedComponent();
    if (selected == null) {
      return null;
    }
    // The cast requires every selected tab component to be a JobPackagePanel.
    JobPackagePanel jobPackagePanel = (JobPackagePanel) selected;
    return openDialog(jobPackageMarker, jobPackagePanel.getJobPackageHolder(),
        null);
  }
  
  /**
   * Open the configuration dialog for a Job Package.
   * @param jpm Marker to be attached to the job package.
   * @param jobPackage The Job Package to edit.
   * @param settings Ignored; no node is preselected.
   * @return Edit Dialog to configure the Job Package.
   */
  private JDialog openDialog(
      JobPackageMarker jpm,
      JobPackageHolder jobPackage, 
      SettingsKind settings) {
    
    // settings is not passed on. The dialog opens in NEW mode with the basic settings selected by
    // buildUiLine.
    return openDialogWithOptions(jpm, jobPackage, false, null);
  }
  
  /**
   * Open the configuration dialog for a Job Package.
   * @param jpm Marker to be attached to the job package.
   * @param jobPackage The Job Package to edit.
   * @param editMode Set edit (instead of new created) mode?
   * @param settingsKind Optional list node to preselect.
   * @return Edit Dialog to configure the Job Package;
   * <code>null</code> if no job package is given.
   */
  public JDialog openDialogWithOptions(
      JobPackageMarker jpm,
      JobPackageHolder jobPackage, 
      boolean editMode,
      SettingsKind settingsKind) {
    JobPackageEditDialog dlg = null;
    // A null job package gives null and no dialog, and then no parent frame is needed.
    if (jobPackage != null) {
      if (parentFrame == null) {
        throw new RuntimeException("No parent defined.");
      }
      dlg = new JobPackageEditDialog(parentFrame, jpm);
      // The package is set before the dialog is shown, so the panels already display its values.
      dlg.setJobPackage(jobPackage);
      if (settingsKind != null) {
        dlg.selectSetting(settingsKind);
      }
      dlg.setVisible(true);
      // The mode is switched only after setVisible(true) has returned.
      if (editMode) {
        dlg.setEditMode();
      }
    }
    return dlg;
  }
  
  /**
   * Saves the job package of each tab in order and closes the tabs
   * whose job package was saved.
   */
  public void closeAllTabs(JobPackageTabbedPane tabs) {
    int count = tabs.getComponentCount();
    if (count == 0) {
      return;
    }
    // Counts only JobPackagePanel components; it is the index passed to setSelectedIndex.
    int idx = 0;
    for (int i = 0; i < count; i++) {
      Component panel = tabs.getComponent(i);
      if (!(panel instanceof JobPackagePanel)) {
        continue;
      }
      // select the tab of the job package to save
      tabs.setSelectedIndex(idx++);
      JobPackagePanel p = (JobPackagePanel) panel;
      // Saves without forcing a file prompt. The tab is closed only if the save was not cancelled.
      if (saveJobPackage(p.getJobPackageHolder(), false)) {
          JobPackageTabbedPane.closePanel(p);
      }
    }
  }
  
  /**
   * Save the job package contained by current tab and close it.
   * @param askFile
   *                Always ask for a target file to save to?
   */
  public void closeSelectedTab(JobPackageTabbedPane tabs, boolean askFile) {

    // find the selected tab
    Component selectedPanel = tabs.getSelectedComponent();
    if (selectedPanel == null) {
      return;
    }
    JobPackagePanel jobPackagePanel = (JobPackagePanel) selectedPanel;
    if (saveJobPackage(jobPackagePanel.getJobPackageHolder(),
              askFile)) {
          JobPackageTabbedPane.closePanel(jobPackagePanel);
    }
  }
  
  /**
   * Try to close all tabs.
   * <p/>The closing of a tab is cancelled by the cancellation
   * of the Save/Discard/Cancel dialog.<br/>
   * The whole process is also cancelled then.
   */
  public void closeTabsUntilCancelled(JobPackageTabbedPane tabs, DispatcherList dispList) {
    int count = tabs.getComponentCount();
    if (count == 0) {
      return;
    }
    int i = 0;
    // tabsToGo caps the loop at count + 1 passes. After each closed tab the scan restarts at index
    // 0, because removing a tab shifts the indices of the rest.
    for (int tabsToGo = count; tabsToGo >= 0 
          && i < tabs.getComponentCount(); tabsToGo--) {
      Component panel = tabs.getComponent(i++);
      
      if (!(panel instanceof JobPackagePanel)) {
        continue;
      }
      // select top element to resolve index problem
      // due to evolving components count when closing a panel
      tabs.setSelectedIndex(0);
      JobPackagePanel p = (JobPackagePanel) panel;
      // A cancelled Save dialog ends the whole run and leaves the remaining tabs open.
      if (!closeTab(tabs, p)) {
        break;  // do not continue
      }
      i = 0;  // restart for-loop
    }
  }
  
  /**
   * Close the currently selected tab, if any.
   * <p/>If the current Job Package of this tab is not saved,
   * a dialog asks to save it.
   * @return Has successful closed (e. g. by saving from dialog before?)
   */
  public boolean closeSelectedTabWithList(JobPackageTabbedPane tabs, DispatcherList dispList) {
    // find the selected tab
    Component selectedPanel = tabs.getSelectedComponent();
    // No selected tab counts as not closed.
    if (selectedPanel == null) {
      return false;
    }
    JobPackagePanel jobPackagePanel = (JobPackagePanel) selectedPanel;
    return closeTab(tabs, jobPackagePanel);
  }
  
  /**
   * Close a tab.
   * <p/>If the current Job Package of this tab is not saved,
   * a dialog asks to save it.
   * @param tabs Tabs holding the tab.
   * @param jobPackagePanel Panel of the tab to close.
   * @return Has successful closed (e. g. by saving from dialog before?)
   */
  private boolean closeTab(JobPackageTabbedPane tabs, JobPackagePanel jobPackagePanel) {
	  boolean doClose = false;
	  
    // is a dialog needed?
    if (!jobPackagePanel.getJobPackageHolder().isSelected()) {
      // ask and check for return value
    	
      // add job package name to dialog
      String jobPackageName = "";
      // The quoted name, e.g. "Docs", is added only when both the holder and its package exist.
      JobPackageHolder jph = jobPackagePanel.getJobPackageHolder();
      if (jph != null && jph.getJobPackage() != null) {
        jobPackageName = "\"" + jph.getJobPackage().getName() + "\"";
      }
      
		// Any result other than YES or NO, such as Cancel, keeps the tab open.
		int choice = MessageDialog
		.show(
				DialogType.SAVE,
				"Job Package "
						+ jobPackageName
						+ " has been modified.<br/>Save changes?",
				null);
      if (choice == JOptionPane.YES_OPTION) {
        saveJobPackage(jobPackagePanel.getJobPackageHolder(), 
            false);
        // The save can be cancelled, so the tab closes only if the holder is marked selected
        // afterwards.
        doClose = jobPackagePanel.getJobPackageHolder().isSelected();
      } else if (choice == JOptionPane.NO_OPTION) {
        doClose = true;
      }
    } else {
      doClose = true;
    }
    if (!doClose) {
      return false;
    }
    // dispose the panel
    DispatcherThread dThread = (DispatcherThread) jobPackagePanel.getDispatcher();
    // Stops this panel's dispatcher thread before its tab is removed, so the thread is not left
    // running without a tab.
    DispatcherManager.getInstance().stopThread(dThread,
        jobPackagePanel.getDispatcherId(), true);
    tabs.removeJobPackageTab(jobPackagePanel.getTabComponent());
    // Only a hint to the JVM to reclaim the closed panel's memory.
    System.gc();
    return true;
  }
  
  /**
   * Store a Job Package.
   * @param jp Job Package to save.
   * @param forceSelectFile Always ask for target file.
   * @return Saved without cancel?
   */
  private boolean saveJobPackage(JobPackageHolder jp, boolean forceSelectFile) {
    // Returns false when the save is cancelled, e.g. at the file selection.
    return JobPackageManager.getInstance(
        ).saveJobPackage(
            parentComponent, jp, forceSelectFile);
  }
  
}
