package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to applyRuleEdits on the editor given at construction.
 */
final class FourthActionHandler implements ActionListener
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
    FourthActionHandler(RegExpFilterEditor panel)
    {
        // A null editor is accepted here and fails only on the first event.
        this.panel = panel;
    }

    /**
     * Forwards the action to the editor.
     * 
     * @param event
     *            The action event
     * 
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        panel.applyRuleEdits();
    }
}
