/*
 * Binds one editor to a button's action, since the static moveRuleDown needs that editor passed to
 * it along with the event.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event, with its owning editor, to RegExpFilterEditor.moveRuleDown.
 */
final class MoveRegExpRuleDownListener implements ActionListener {
    /**
     * Set only by the constructor and never null-checked, so it reaches moveRuleDown exactly as
     * given.
     */
    private RegExpFilterEditor owner;

    MoveRegExpRuleDownListener(RegExpFilterEditor editor) {
        owner = editor;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RegExpFilterEditor.moveRuleDown(owner, event);
    }
}
