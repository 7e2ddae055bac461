package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to the owner's noTimeLimitBoxActionPerformed, keeping this source's handling apart
 * from the others.
 */
final class NoTimeLimitForwarder implements ActionListener {
    private FilterEditorPanel owner;

    NoTimeLimitForwarder(FilterEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.noTimeLimitBoxActionPerformed( e );
    }
}
