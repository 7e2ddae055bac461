/*
 * Action listener that passes each event, with the ReplyContentRulesPanel fixed at construction,
 * to that class's static addRule method; it keeps no other state.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddRuleListener implements ActionListener {
    private ReplyContentRulesPanel owner;

    AddRuleListener(ReplyContentRulesPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ReplyContentRulesPanel.addRule(owner, event);
    }
}
