package com.dradavex.darcy.desktop.gui.jobpackage;

import com.dradavex.darcy.desktop.gui.jobs.JobPackageStore;
import com.dradavex.darcy.desktop.gui.services.TreeVisitor;

import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * Collect all nodes that are associated with a store.
 */
final class MatchingNodeCollector implements TreeVisitor {
  /**
   * Store to match.
   */
  private JobPackageStore store;
  /**
   * List for collected nodes.
   */
  private List<TreeNode> matches;
  /**
   * Enclosing object to reference.
   */
  private JobPackageEditDialog dialog;
  /**
   * Ctor.
   * @param enclosing Enclosing object.
   * @param store Store to match.
   * @param matches List for collected nodes.
   */
  MatchingNodeCollector(final JobPackageEditDialog enclosing,
      final JobPackageStore store,
      final List<TreeNode> matches) {
    this.dialog = enclosing;
    this.store = store;
    this.matches = matches;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public void visit(final TreeNode node) {
    TreeNodeData treeData =
        JobPackageEditDialog.getSettingsOf(node);
      if (treeData != null) {
        // Compared by identity, not equals, so only nodes holding this very store object are
        // collected. Several nodes can match, and they are kept in visit order.
        if (treeData.getStore() == store) {
          matches.add(node);
        }
      }
  }
}
