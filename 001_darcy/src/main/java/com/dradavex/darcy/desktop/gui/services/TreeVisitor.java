/*
 * A callback that TreeVisitorChain invokes with each node of a walked tree.
 */
package com.dradavex.darcy.desktop.gui.services;

import javax.swing.tree.TreeNode;

public interface TreeVisitor {
	public void visit(TreeNode node);
}
