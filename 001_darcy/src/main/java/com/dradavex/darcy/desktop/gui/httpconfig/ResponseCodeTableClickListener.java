/*
 * Re-checks the move buttons of a ResponseCodePanel after each mouse click on its table, so the
 * buttons follow selection changes made with the mouse.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class ResponseCodeTableClickListener extends MouseAdapter {
    private ResponseCodePanel owner;

    public ResponseCodeTableClickListener(final ResponseCodePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent evt) {
        this.owner.updateButtons();
    }
}
