package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens for mouse movement and changes the style of the help-button, making it
 * clear that the button can be clicked.
 *
 */
final class HelpButtonHoverListener extends MouseAdapter {

    /** The connections panel  */
    private ConnectionsPanel panel;

    /**
     * Constructor.
     * @param aPanel The connections panel to process the help-button events on
     */
    HelpButtonHoverListener(ConnectionsPanel aPanel) {
        super();
        this.panel = aPanel;
    }

    /** @see MouseListener#mouseEntered(MouseEvent) */
    @Override
    public final void mouseEntered(MouseEvent anEvent) {
        // Fill is shown only while the pointer is over the button. The panel sets it unfilled at
        // build time, so the two states match.
        panel.helpButton.setContentAreaFilled(true);
    }

    /** @see MouseListener#mouseExited(MouseEvent) */
    @Override
    public final void mouseExited(MouseEvent anEvent) {
        // Restores the unfilled look set by the panel.
        panel.helpButton.setContentAreaFilled(false);
    }
}
