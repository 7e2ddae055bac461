/*
 * Passes each change event, unaltered, to the owning FilterEditorPanel's stateChanged method, so
 * the panel handles it itself.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ChangeForwarder implements ChangeListener {
    private FilterEditorPanel owner;

    ChangeForwarder(FilterEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged( ChangeEvent e ) {
        owner.stateChanged( e );
    }
}
