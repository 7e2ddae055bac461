/*
 * Passes focus-lost events to the owning ReplyContentRulesPanel's focusLost method; focus-gained
 * events fall through to FocusAdapter's empty default.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusForwarder extends FocusAdapter {
    private ReplyContentRulesPanel owner;

    FocusForwarder(ReplyContentRulesPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusLost( FocusEvent e ) {
        owner.focusLost( e );
    }
}
