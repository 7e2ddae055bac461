/*
 * Passes mouse enter and exit events to the owning FilterEditorPanel; clicks, presses and other
 * mouse events fall through to MouseAdapter's empty defaults.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HoverForwarder extends MouseAdapter {
    private FilterEditorPanel owner;

    HoverForwarder(FilterEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseEntered( MouseEvent e ) {
        owner.mouseEntered( e );
    }

    @Override
    public final void mouseExited( MouseEvent e ) {
        owner.mouseExited( e );
    }
}
