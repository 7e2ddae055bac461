/*
 * Keeps the settings fields of a RegExpFilterEditor in step with its rule list. When exactly one
 * row is selected, it enables the settings panel and copies that rule's name, description,
 * pattern, accept flags and priority changes into the fields; any other selection disables the
 * panel and clears them. selectedRule is set to null first and to the rule only after all fields
 * are filled. An applyRuleEdits call prompted while the fields are being set therefore returns
 * without writing into a rule.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import com.dradavex.darcy.desktop.gui.SingleInstance;

import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter.RegExpFilterAction;
import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter.RegExpFilterRule;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class RuleSelectionListener implements ListSelectionListener {
    private RegExpFilterEditor editor;

    RuleSelectionListener(RegExpFilterEditor panel) {
        editor = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        // Events fired while the selection is still being adjusted, for example during a mouse
        // drag, are skipped.
        if (!event.getValueIsAdjusting()) {
            editor.selectedRule = null;
            Object[] selectedValues;
            if ((selectedValues = editor.ruleList.getSelectedValues()) != null && selectedValues.length == 1) {
                SingleInstance.setEnabledRecursive(editor.filterSettingsPanel, true);
                RegExpFilterRule rule = ((RegExpFilterRuleView) selectedValues[0]).getRule();
                editor.nameField.setText(rule.getName());
                editor.descriptionArea.setText(rule.getDescription());
                editor.patternArea.setText(rule.getPattern().pattern());
                RegExpFilterAction matchAction;
                // Accept flags null, true and false map to combo indices 0, 1 and 2, the order of
                // the editor's choices array; a rule that rejects on match shows Reject.
                if ((matchAction = rule.getMatchAction()).getAccept() == null) {
                    editor.matchSuccessCombo.setSelectedIndex(0);
                } else if (matchAction.getAccept()) {
                    editor.matchSuccessCombo.setSelectedIndex(1);
                } else {
                    editor.matchSuccessCombo.setSelectedIndex(2);
                }
                editor.matchSuccessPriorityField.setText(String.valueOf(matchAction.getPriorityChange()));
                RegExpFilterAction noMatchAction;
                if ((noMatchAction = rule.getNoMatchAction()).getAccept() == null) {
                    editor.matchFailCombo.setSelectedIndex(0);
                } else if (noMatchAction.getAccept()) {
                    editor.matchFailCombo.setSelectedIndex(1);
                } else {
                    editor.matchFailCombo.setSelectedIndex(2);
                }
                editor.matchFailPriorityField.setText(String.valueOf(noMatchAction.getPriorityChange()));
                editor.selectedRule = rule;
                return;
            }
            // With zero or several rows selected, the fields are emptied and both combos return to
            // No change.
            SingleInstance.setEnabledRecursive(editor.filterSettingsPanel, false);
            editor.nameField.setText(null);
            editor.descriptionArea.setText(null);
            editor.patternArea.setText(null);
            editor.matchSuccessCombo.setSelectedIndex(0);
            editor.matchSuccessPriorityField.setText(null);
            editor.matchFailCombo.setSelectedIndex(0);
            editor.matchFailPriorityField.setText(null);
        }
    }
}
