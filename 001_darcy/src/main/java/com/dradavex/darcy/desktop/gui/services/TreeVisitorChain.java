/*
 * Keeps visitors in the order they were added and walks a tree in pre-order, passing each node to
 * all visitors before recursing into its children, so a parent is always seen before its
 * descendants.
 */
package com.dradavex.darcy.desktop.gui.services;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

public final class TreeVisitorChain {
	private List visitors = null;
	
	public TreeVisitorChain() {
		super();
		
		this.visitors = new ArrayList();
	}
	
	public final void addVisitor(TreeVisitor tv) {
		this.visitors.add(tv);
	}
	
	// Hands the node to every visitor, then walks its children depth-first.
	public final void visitTree(TreeNode node) {
		for (TreeVisitor tv : (List<TreeVisitor>) visitors) {
			tv.visit(node);
		}
		
		Enumeration children = node.children();
		
		while (children.hasMoreElements()) {
			TreeNode child = (TreeNode) children.nextElement();
			
			visitTree(child);
		}
	}
}
