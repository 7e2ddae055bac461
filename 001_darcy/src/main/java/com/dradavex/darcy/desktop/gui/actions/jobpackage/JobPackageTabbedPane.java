package com.dradavex.darcy.desktop.gui.actions.jobpackage;

import com.dradavex.darcy.desktop.gui.actions.MainFrame;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageHolder;

import java.awt.Component;

import javax.swing.JTabbedPane;

/**
 * The tabs of the open job packages, one JobPackagePanel each. A tab's title is the package name,
 * marked with '*' while the package has unsaved changes.
 */
public final class JobPackageTabbedPane extends JTabbedPane {

	private static final long serialVersionUID = 1L;

	private final MainFrame mainFrame;

	public JobPackageTabbedPane(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	/**
	 * Adds a tab for the package and selects it; a package that already has a tab (after Edit)
	 * gets that tab refreshed instead.
	 */
	public void addJobPackage(JobPackageHolder holder) {
		for (Component component : getComponents()) {
			if (component instanceof JobPackagePanel && ((JobPackagePanel) component).getJobPackageHolder() == holder) {
				closePanel((JobPackagePanel) component);
				setSelectedComponent(component);
				return;
			}
		}
		JobPackagePanel panel = new JobPackagePanel(mainFrame, holder);
		addTab(titleOf(holder), panel);
		setSelectedComponent(panel);
	}

	/**
	 * @return true as soon as one package has unsaved changes.
	 */
	public boolean canSaveAll() {
		for (Component component : getComponents()) {
			if (component instanceof JobPackagePanel && !((JobPackagePanel) component).getJobPackageHolder().isSelected()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes the tab of this component and closes its panel; a tab already removed is ignored.
	 */
	public void removeJobPackageTab(Component tabComponent) {
		int index = indexOfComponent(tabComponent);
		if (index >= 0) {
			removeTabAt(index);
			((JobPackagePanel) tabComponent).close();
		}
	}

	/**
	 * Refreshes a panel after its package was saved or edited: its tab title and its content. The
	 * tab stays open.
	 */
	public static void closePanel(JobPackagePanel panel) {
		if (panel.getParent() instanceof JTabbedPane) {
			JTabbedPane tabs = (JTabbedPane) panel.getParent();
			tabs.setTitleAt(tabs.indexOfComponent(panel), titleOf(panel.getJobPackageHolder()));
		}
		panel.refresh();
	}

	private static String titleOf(JobPackageHolder holder) {
		String name = holder.getJobPackage().getName();
		return holder.isSelected() ? name : name + " *";
	}
}
