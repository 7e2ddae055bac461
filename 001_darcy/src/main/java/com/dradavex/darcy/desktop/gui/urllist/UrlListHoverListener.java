/*
 * Fills the UrlListPanel help button's background while the mouse is over it and clears it on
 * exit, giving the otherwise flat button a hover effect.
 */
package com.dradavex.darcy.desktop.gui.urllist;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class UrlListHoverListener extends MouseAdapter {
    private UrlListPanel panel;

    UrlListHoverListener(UrlListPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseEntered(MouseEvent evt) {
        panel.helpButton.setContentAreaFilled(true);
    }

    @Override
    public final void mouseExited(MouseEvent evt) {
        panel.helpButton.setContentAreaFilled(false);
    }
}
