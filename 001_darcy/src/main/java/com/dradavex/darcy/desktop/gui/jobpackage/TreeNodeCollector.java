package com.dradavex.darcy.desktop.gui.jobpackage;

import com.dradavex.darcy.desktop.gui.jobs.JobPackageStore;
import com.dradavex.darcy.desktop.gui.services.TreeVisitor;

import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * Collect the job package stores of all visited tree nodes.
 */
final class TreeNodeCollector implements TreeVisitor {
  /**
   * List for collected stores.
   */
  private List<JobPackageStore> visit;
  /**
   * Enclosing object to reference.
   */
  private JobPackageEditDialog dialog;
  /**
   * Ctor.
   * @param dialog Enclosing object.
   * @param visit List for collected data.
   */
  TreeNodeCollector(final JobPackageEditDialog dialog,
      final List<JobPackageStore> visit) {
    this.dialog = dialog;
    this.visit = visit;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public void visit(final TreeNode node) {
    // Nodes without TreeNodeData, or with data but no store, add nothing. Only panels that read
    // and write the package are collected.
    TreeNodeData treeData =
        JobPackageEditDialog.getSettingsOf(node);
      if (treeData != null && treeData.getStore() != null) {
        visit.add(treeData.getStore());
      }
  }
}
