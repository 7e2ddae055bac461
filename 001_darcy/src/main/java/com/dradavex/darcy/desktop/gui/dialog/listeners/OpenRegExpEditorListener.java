/*
 * Passes each action event, with the panel given at construction, to the static
 * ReplyContentRulesPanel.openRegExpEditor; no state besides that panel is kept.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenRegExpEditorListener implements ActionListener {
    private ReplyContentRulesPanel owner;

    OpenRegExpEditorListener(ReplyContentRulesPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ReplyContentRulesPanel.openRegExpEditor(owner, event);
    }
}
