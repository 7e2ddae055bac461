/*
 * On focus loss, hands the event and the panel given at construction to
 * ReplyContentRulesPanel.applyPatternEdits; focus gain keeps FocusAdapter's empty default.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ApplyPatternFocusListener extends FocusAdapter {
    private ReplyContentRulesPanel owner;

    ApplyPatternFocusListener(ReplyContentRulesPanel panel) {
        owner = panel;
    }

    @Override
    public final void focusLost(FocusEvent event) {
        ReplyContentRulesPanel.applyPatternEdits(owner, event);
    }
}
