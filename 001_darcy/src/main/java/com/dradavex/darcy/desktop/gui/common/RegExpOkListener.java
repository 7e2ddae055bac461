/*
 * Confirms the editor: sets the dialog's accepted flag first and then disposes it, so isAccepted
 * reads true once the window has closed.
 */
package com.dradavex.darcy.desktop.gui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RegExpOkListener implements ActionListener {

    private RegExpEditorDialog owner;

    RegExpOkListener(RegExpEditorDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.accepted = true;
        owner.dispose();
    }

}
