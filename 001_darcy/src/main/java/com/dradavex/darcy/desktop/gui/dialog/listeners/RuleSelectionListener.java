package com.dradavex.darcy.desktop.gui.dialog.listeners;

import com.dradavex.darcy.desktop.gui.SingleInstance;

import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter.RegExpFilterAction;
import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter.RegExpFilterRule;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the settings panel in step with the rule list. Exactly one selected row loads its rule
 * into the fields; any other selection clears and disables them.
 */
final class RuleSelectionListener implements ListSelectionListener {
    private RegExpFilterEditor editor;

    RuleSelectionListener(RegExpFilterEditor panel) {
        editor = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        ListSelectionEvent changeEvent = event;
        RegExpFilterEditor filterEditor = editor;
        // Skips the intermediate events fired while a selection is still being dragged.
        if (!changeEvent.getValueIsAdjusting()) {
            // selectedRule stays null until every field is loaded. applyRuleEdits returns while it
            // is null, so partly loaded values cannot be written into a rule.
            filterEditor.selectedRule = null;
            Object[] selectedValues;
            if ((selectedValues = filterEditor.ruleList.getSelectedValues()) != null && selectedValues.length == 1) {
                SingleInstance.setEnabledRecursive(filterEditor.filterSettingsPanel, true);
                RegExpFilterRule rule = ((RegExpFilterRuleView) selectedValues[0]).getRule();
                filterEditor.nameField.setText(rule.getName());
                filterEditor.descriptionArea.setText(rule.getDescription());
                // Shows the source text of the rule's compiled pattern.
                filterEditor.patternArea.setText(rule.getPattern().pattern());
                RegExpFilterAction matchAction;
                // null, TRUE and FALSE map to indices 0, 1 and 2, matching the order of the
                // editor's choices array.
                if ((matchAction = rule.getMatchAction()).getAccept() == null) {
                    filterEditor.matchSuccessCombo.setSelectedIndex(0);
                } else if (matchAction.getAccept()) {
                    filterEditor.matchSuccessCombo.setSelectedIndex(1);
                } else {
                    filterEditor.matchSuccessCombo.setSelectedIndex(2);
                }
                filterEditor.matchSuccessPriorityField.setText(String.valueOf(matchAction.getPriorityChange()));
                RegExpFilterAction noMatchAction;
                if ((noMatchAction = rule.getNoMatchAction()).getAccept() == null) {
                    filterEditor.matchFailCombo.setSelectedIndex(0);
                } else if (noMatchAction.getAccept()) {
                    filterEditor.matchFailCombo.setSelectedIndex(1);
                } else {
                    filterEditor.matchFailCombo.setSelectedIndex(2);
                }
                filterEditor.matchFailPriorityField.setText(String.valueOf(noMatchAction.getPriorityChange()));
                filterEditor.selectedRule = rule;
                return;
            }
            // Zero or several rows are selected, so the panel is disabled and every field is reset
            // to blank or "No change".
            SingleInstance.setEnabledRecursive(filterEditor.filterSettingsPanel, false);
            filterEditor.nameField.setText(null);
            filterEditor.descriptionArea.setText(null);
            filterEditor.patternArea.setText(null);
            filterEditor.matchSuccessCombo.setSelectedIndex(0);
            filterEditor.matchSuccessPriorityField.setText(null);
            filterEditor.matchFailCombo.setSelectedIndex(0);
            filterEditor.matchFailPriorityField.setText(null);
        }
    }
}
