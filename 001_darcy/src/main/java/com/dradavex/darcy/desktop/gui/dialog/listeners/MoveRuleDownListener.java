/*
 * Passes each action event, with the panel given at construction, to the static
 * ReplyContentRulesPanel.moveRuleDown; no state besides that panel is kept.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveRuleDownListener implements ActionListener {
    private ReplyContentRulesPanel owner;

    MoveRuleDownListener(ReplyContentRulesPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ReplyContentRulesPanel.moveRuleDown(owner, event);
    }
}
