/*
 * Opens a RegExpEditorDialog seeded with the editor's pattern text; when the dialog reports
 * acceptance, writes its expression back and applies it to the selected rule.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import com.dradavex.darcy.desktop.gui.common.RegExpEditorDialog;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenRegExpEditorButtonListener implements ActionListener {
    private RegExpFilterEditor editor;

    OpenRegExpEditorButtonListener(RegExpFilterEditor panel) {
        editor = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The editor's root pane parent must be a Dialog, otherwise this cast throws
        // ClassCastException.
        RegExpEditorDialog dialog = new RegExpEditorDialog((Dialog) editor.getRootPane().getParent(), true);
        dialog.setRegExp(editor.patternArea.getText());
        dialog.setVisible(true);
        if (dialog.isAccepted()) {
            editor.patternArea.setText(dialog.getRegExp());
            editor.applyRuleEdits();
        }
    }
}
