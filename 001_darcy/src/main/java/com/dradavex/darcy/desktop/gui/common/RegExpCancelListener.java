/*
 * Disposes the editor dialog on Cancel and leaves its accepted flag alone, so a first use that
 * ends here reports false.
 */
package com.dradavex.darcy.desktop.gui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RegExpCancelListener implements ActionListener {

    private RegExpEditorDialog owner;

    RegExpCancelListener(RegExpEditorDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.dispose();
    }

}
