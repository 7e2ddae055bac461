/*
 * Passes each action event, with the panel given at construction, to the static
 * ReplyContentRulesPanel.removeSelectedRules; no state besides that panel is kept.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveRuleListener implements ActionListener {
    private ReplyContentRulesPanel owner;

    RemoveRuleListener(ReplyContentRulesPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ReplyContentRulesPanel.removeSelectedRules(owner, event);
    }
}
