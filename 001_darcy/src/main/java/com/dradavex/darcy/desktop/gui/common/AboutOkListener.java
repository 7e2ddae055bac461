/*
 * Disposes the About dialog passed to its constructor whenever the dialog's button fires an
 * action.
 */
package com.dradavex.darcy.desktop.gui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutOkListener implements ActionListener {

    private AboutDialog owner;

    AboutOkListener(AboutDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.dispose();
    }

}
