/*
 * Gives the panel's help button a hover effect: its background is painted only while the pointer
 * is over it, because the panel starts the button unfilled.
 */
package com.dradavex.darcy.desktop.gui.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HelpIconMouseListener extends MouseAdapter {

    private RegExpPanel panel;

    HelpIconMouseListener(RegExpPanel regExpPanel) {
        super();
        this.panel = regExpPanel;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        panel.helpButton.setContentAreaFilled(true);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        panel.helpButton.setContentAreaFilled(false);
    }
}
