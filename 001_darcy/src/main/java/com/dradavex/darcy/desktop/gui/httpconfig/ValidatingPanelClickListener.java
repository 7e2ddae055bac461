/*
 * Calls updateButtons on its CookieSettingsPanel owner after each mouse click on the component it
 * is attached to.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class ValidatingPanelClickListener extends MouseAdapter {
    private CookieSettingsPanel owner;

    public ValidatingPanelClickListener(final CookieSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent evt) {
        this.owner.updateButtons();
    }
}
