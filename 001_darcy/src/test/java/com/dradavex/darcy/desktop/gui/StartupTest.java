/*
 * Starts the program in this JVM and checks that the main window is showing, that its menus read
 * File, Job, Utilities and Help in that order, and that Gui.ERRORS stayed empty.
 */
package com.dradavex.darcy.desktop.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradavex.darcy.desktop.gui.actions.MainFrame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;

import org.junit.Test;

public class StartupTest {

	@Test
	public void startupShowsTheMainWindowWithItsMenus() throws Exception {
		MainFrame frame = Gui.start();
		List<String> menus = Gui.onEdt(() -> {
			JMenuBar bar = frame.getJMenuBar();
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < bar.getMenuCount(); i++) {
				names.add(bar.getMenu(i).getText());
			}
			return names;
		});
		assertEquals("[File, Job, Utilities, Help]", menus.toString());
		assertTrue(Gui.onEdt(frame::isShowing));
		assertTrue("errors logged: " + Gui.ERRORS, Gui.ERRORS.isEmpty());
	}
}
