/*
 * Receives action events and does nothing with them, because the body of actionPerformed is empty,
 * so events registered here stop at this listener.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener implements ActionListener {
    private FilterEditorPanel owner;

    EmptyActionListener(FilterEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed( ActionEvent e ) {
    }
}
