/*
 * Makes a section link clickable, so that a click selects that section's stored tree path in the
 * dialog.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreeNode;

final class SectionLinkListener extends MouseAdapter {
    private String sectionName;
    private CustomRulesHelpPanel panel;

    SectionLinkListener(CustomRulesHelpPanel dialogHelp, String sectionName) {
        this.panel = dialogHelp;
        this.sectionName = sectionName;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        // The raw map needs a cast back to the TreeNode[] that addSection stored; an unknown name
        // passes null on.
        panel.selectionHandler.selectPath( (TreeNode[]) panel.nodesBySection.get( sectionName ) );
    }
}
