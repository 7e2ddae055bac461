/*
 * Ends the whole application with exit status 1 when the attached button is clicked.
 */
package com.dradavex.darcy.desktop.gui.common.error;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitOnClickListener implements ActionListener
{
	ExitOnClickListener(FatalErrorDialog dialog) {}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		System.exit(1);
	}
}
