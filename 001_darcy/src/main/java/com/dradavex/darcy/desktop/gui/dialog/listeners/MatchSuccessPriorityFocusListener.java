package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards only focus loss, to applyRuleEdits; focus gain keeps FocusAdapter's empty default.
 */
final class MatchSuccessPriorityFocusListener extends FocusAdapter
{
    // The editor this listener forwards its events to
    private RegExpFilterEditor panel;

    /**
     * Constructor.
     * 
     * @param panel
     *            The editor that handles the events
     * 
     */
    MatchSuccessPriorityFocusListener(RegExpFilterEditor panel)
    {
        // A null editor is accepted here and fails only when focus is first lost.
        this.panel = panel;
    }

    /**
     * Forwards the lost focus to the editor.
     * 
     * @param event
     *            The focus event
     * 
     */
    @Override
    public final void focusLost(FocusEvent event)
    {
        panel.applyRuleEdits();
    }
}
