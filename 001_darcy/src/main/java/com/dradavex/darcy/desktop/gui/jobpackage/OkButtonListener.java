package com.dradavex.darcy.desktop.gui.jobpackage;

import com.dradavex.darcy.desktop.gui.jobs.JobPackageHolder;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageStore;
import com.dradavex.darcy.desktop.gui.actions.MainFrame;
import com.dradavex.darcy.desktop.gui.services.TreeVisitorChain;

import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Action listener for pressing the OK button.
 */
final class OkButtonListener implements java.awt.event.ActionListener {
  /**
   * Enclosing object to reference.
   */
  private JobPackageEditDialog dialog;
  /**
   * Ctor.
   * @param dialog Enclosing object.
   */
  OkButtonListener(final JobPackageEditDialog dialog) {
    this.dialog = dialog;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(final java.awt.event.ActionEvent evt) {
    final List<JobPackageStore> stores = dialog.collectJobPackageStores();

    JobPackageHolder jp = null;
    // validate
    boolean isValid = true;
    // Stops at the first store that reports errors. Later stores are not validated and nothing is
    // written.
    for (JobPackageStore store : stores) {
      List<String> validationReport = store.validateInput();
      // A null or empty report counts as valid.
      if (validationReport != null && validationReport.size() > 0) {
        // show error
        isValid = false;

        // open the erroneous panel
        DefaultMutableTreeNode node = null;
        List<TreeNode> nodeList = new ArrayList<TreeNode>();
        // search matching nodes
        TreeVisitorChain traveller = new TreeVisitorChain();
        traveller.addVisitor(new MatchingNodeCollector(dialog, store, nodeList));
        traveller.visitTree((TreeNode) dialog.settingsTree.getModel().getRoot());
        if (nodeList.size() > 0) {
          // select first node that is invalid
          node = (DefaultMutableTreeNode) nodeList.get(0);
        }
        dialog.settingsTree.setSelectionPath(new TreePath(node.getPath()));
        
        JobPackageEditDialog.showValidationErrors(validationReport);

        break;
      }
    }
    if (isValid) {

      // create a new job package
      final SerializableJobPackage jps = new SerializableJobPackage();
      // A fresh package replaces the held one before the stores write to it, so values that no
      // store writes are not carried over.
      dialog.jobPackage.setJobPackage(jps);
      
      // save Job Package from all panels
      for (JobPackageStore store : stores) {      
        store.writeTo(jps);
      }

      // Cleared so that closing the tab later asks to save the changes.
      dialog.jobPackage.setSelected(false);
      
      jp = dialog.jobPackage;
    }
    
    if (jp != null && dialog.jobPackage.getJobPackage() != null) {
      java.awt.Window owner = dialog.getOwner();
      // Only a MainFrame owner gets the package added. Once the input is valid, the dialog is
      // disposed either way.
      if (owner instanceof MainFrame) {
        final MainFrame parent = (MainFrame) owner;
        if (dialog.mode == EditMode.EDIT) {
          // both modes add the job package to the main frame
        }

        parent.addJobPackage(dialog.jobPackage);
      }
      // After invalid input the dialog stays open so the shown panel can be corrected.
      dialog.dispose();
    }
  }
}
