/*
 * Shows the help button's background only while the mouse is over it; the panel creates the button
 * with its content area unfilled.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ResponseCodeHoverListener extends MouseAdapter {
    private ResponseCodePanel owner;

    ResponseCodeHoverListener(final ResponseCodePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseEntered(MouseEvent evt) {
        this.owner.helpButton.setContentAreaFilled(true);
    }

    @Override
    public final void mouseExited(MouseEvent evt) {
        this.owner.helpButton.setContentAreaFilled(false);
    }
}
