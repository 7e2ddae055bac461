package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreeNode;

/**
 * Listener for mouse-events regarding clicks on the subsection-link.
 *
 */
final class SectionLinkListener extends MouseAdapter {

    /** The Connections Panel */
    private ConnectionsPanel panel;

    /** The name of the section */
    private String sectionName;

    /**
     * Constructor.
     * @param aPanel The connections panel to process the click event on
     * @param aSectionName The name of the section to process the click event on
     */
    SectionLinkListener(ConnectionsPanel aPanel, String aSectionName) {
        super();
        this.panel = aPanel;
        this.sectionName = aSectionName;
    }

    /** @see MouseListener#mouseClicked(MouseEvent) */
    @Override
    public final void mouseClicked(MouseEvent anEvent) {
        // The path is looked up at click time, so a path stored again under the same name after
        // buildUi is the one selected.
        TreeNode[] path = (TreeNode[]) panel.sections.get(sectionName);
        panel.handler.selectPath(path);
    }
}
