/*
 * Shows the help button's filled background while the mouse is over it, and hides it again when
 * the mouse leaves.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HelpButtonHoverListener extends MouseAdapter {
    private CustomRulesHelpPanel panel;

    HelpButtonHoverListener(CustomRulesHelpPanel dialogHelp) {
        this.panel = dialogHelp;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        // Needs initialize to have created editRulesButton already, which it does before
        // registering this listener.
        panel.editRulesButton.setContentAreaFilled( true );
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        panel.editRulesButton.setContentAreaFilled( false );
    }
}
