/*
 * Passes each list selection event to the owning ReplyContentRulesPanel's valueChanged, including
 * events still adjusting, since it applies no filter of its own.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionForwarder implements ListSelectionListener {
    private ReplyContentRulesPanel owner;

    SelectionForwarder(ReplyContentRulesPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void valueChanged( ListSelectionEvent e ) {
        owner.valueChanged( e );
    }
}
