package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps the editor reachable while this listener is referenced; its actions call nothing on the
 * editor.
 */
final class ActionSourceHolder implements ActionListener
{
    // The editor this listener belongs to
    private RegExpFilterEditor panel;

    /**
     * Constructor.
     * 
     * @param panel
     *            The editor this listener belongs to
     * 
     */
    ActionSourceHolder(RegExpFilterEditor panel)
    {
        this.panel = panel;
    }

    /**
     * Does nothing.
     * 
     * @param event
     *            The action event
     * 
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
    }
}
