/*
 * When the component it is attached to loses focus, writes all settings fields of the
 * RegExpFilterEditor into its selected rule through applyRuleEdits.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class DescriptionFocusListener extends FocusAdapter {
    private RegExpFilterEditor editor;

    DescriptionFocusListener(RegExpFilterEditor panel) {
        editor = panel;
    }

    @Override
    public final void focusLost(FocusEvent event) {
        editor.applyRuleEdits();
    }
}
