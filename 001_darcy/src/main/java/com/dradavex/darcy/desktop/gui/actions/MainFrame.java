/*
 * Builds and drives the application's main window: a toolbar, a menu bar, a tabbed pane of job
 * package panels and a status panel. Every button and menu item feeds a small set of methods; file
 * commands pass through handleAction to JobPackageDialogs, while start, pause and stop work on
 * DispatcherManager's running thread. After each change, refreshView recomputes which parts are
 * visible and which controls are enabled, from the selected panel and that running thread. As an
 * observer registered with DispatcherManager, the frame binds each newly added dispatcher to the
 * selected panel and closes the tabs whose dispatcher is removed. One shared frame is kept
 * statically and is created once through createInstance.
 */
package com.dradavex.darcy.desktop.gui.actions;

import com.dradavex.darcy.desktop.gui.actions.jobpackage.JobPackagePanel;
import com.dradavex.darcy.desktop.gui.actions.jobpackage.JobPackageTabbedPane;
import com.dradavex.darcy.desktop.gui.jobpackage.JobPackageDialogs;
import com.dradavex.darcy.desktop.gui.common.AboutDialog;
import com.dradavex.darcy.desktop.gui.common.RegExpEditorDialog;
import com.dradavex.darcy.desktop.gui.common.dialog.DialogType;
import com.dradavex.darcy.desktop.gui.common.dialog.MessageDialog;
import com.dradavex.darcy.desktop.gui.common.updateschecker.CheckForUpdatesDialog;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageHolder;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageMarker;
import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.DispatcherManager;
import com.dradavex.darcy.desktop.gui.services.IconFile;
import com.dradavex.darcy.desktop.gui.services.MiscUtils;
import com.dradavex.darcy.desktop.gui.help.HelpBinder;
import com.dradavex.darcy.desktop.gui.help.HelpTopic;
import com.dradavex.darcy.desktop.gui.settings.AppConfig;
import com.dradavex.darcy.desktop.gui.settings.ConfigKey;

import de.phleisch.app.itsucks.core.Dispatcher;
import de.phleisch.app.itsucks.core.impl.DispatcherList.DispatcherListEvent;
import de.phleisch.app.itsucks.core.impl.DispatcherThread;
import de.phleisch.app.itsucks.event.Event;
import de.phleisch.app.itsucks.event.EventObserver;
import de.phleisch.app.itsucks.job.Job;
import de.phleisch.app.itsucks.job.download.DownloadJob;
import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Main window and controller. processEvent receives the dispatcher list events, and the
 * per-dispatcher observers it creates are given this frame as their target.
 */
public class MainFrame extends JFrame implements JobPackageMarker, EventObserver {

	private static final long serialVersionUID = 1L;

	/**
	 * Static so that the static pauseJob can log through it as well.
	 */
	static Log log = LogFactory.getLog(MainFrame.class);
	
	/**
	 * Stays null until createInstance runs, so getInstance returns null before then.
	 */
	private static MainFrame instance = null;
	
	/**
	 * One observer per dispatcher. Entries are added on TYPE_ADDED and removed on TYPE_REMOVED
	 * events in processEvent.
	 */
	private Map<Dispatcher,EventObserver> dispatcherObservers = new HashMap<Dispatcher, EventObserver>();
	/**
	 * Encapsulates actions to be performed by the GUI (create, open, save, edit, close job packages).
	 */
	private JobPackageDialogs actions = null;

	private JMenuItem aboutItem;
	private JMenuItem newBatchItem;
	private JButton updatesButton;
	private JMenuItem checkUpdatesItem;
	private JMenuItem clearItem;
	private JMenuItem closeAllItem;
	private JMenuItem closeItem;
	private JMenuItem helpItem;
	private JButton clearTableButton;
	private JButton newBackupButton;
	/**
	 * Package-private and always built as a JobPackageTabbedPane; the methods below cast it to
	 * that type to reach addJobPackage, canSaveAll and the dialog actions.
	 */
	JTabbedPane tabs;
	private JButton editButton;
	private JMenuItem editItem;
	private JMenuItem exitItem;
	private JMenu fileMenu;
	private JMenu helpMenu;
	private JMenuItem sendFeedbackItem;
	private JPopupMenu.Separator fileSeparator;
	private JToolBar.Separator saveSeparator;
	private JToolBar.Separator editSeparator;
	private JPopupMenu.Separator jobSeparator;
	private JToolBar.Separator stopSeparator;
	private JToolBar updatesToolBar;
	private JMenu jobMenu;
	private JMenuBar menuBar;
	private JButton newButton;
	private JMenuItem newItem;
	private JButton openButton;
	private JMenuItem openItem;
	private JButton pauseButton;
	private JMenuItem pauseItem;
	private JMenuItem regexTesterItem;
	private JButton saveAllButton;
	private JMenuItem saveAllItem;
	private JMenuItem saveAsItem;
	private JButton saveButton;
	private JMenuItem saveItem;
	private JButton startButton;
	private JMenuItem startItem;

	/**
	 * Shown and hidden together with the tabs by refreshView, so the status bar appears only while
	 * at least one job package is open.
	 */
	private StatusPanel statusPanel;
	private JButton stopButton;
	private JMenuItem stopItem;
	private JToolBar mainToolBar;
	private JMenu utilitiesMenu;

	/**
	 * Only the first call builds a frame; later calls keep the existing instance.
	 */
	public static void createInstance() {
		if (null != instance) {
			return;
		}
		instance = new MainFrame();
	}

	public static MainFrame getInstance() {
		return instance;
	}

	/**
	 * The frame registers with DispatcherManager before any component exists, then builds the UI,
	 * binds F1 and the Help item to the overview topic, and restores the saved window state. The
	 * dialogs helper is created last.
	 */
	public MainFrame() {

		DispatcherManager.init();
		DispatcherManager.addObserver(this);

		initComponents();

		HelpBinder.enableKeyHelp(this.getRootPane(), HelpTopic.OVERVIEW);
		HelpBinder.enableButtonHelp(helpItem, HelpTopic.OVERVIEW);

		// APPLICATION_START matches no branch in handleAction, so it only runs refreshView, which
		// disables the file and job controls while no tab exists. The actions field is still null
		// at this point, so a command that has a branch would fail here.
		handleAction(AppCommand.APPLICATION_START);
		// Hidden explicitly so the window opens with only the toolbar and the menus until a job
		// package is added.
		tabs.setVisible(false);
		statusPanel.setVisible(false);

		// A maximized start takes precedence; the remembered size is used only when the maximized
		// flag is off.
		if (AppConfig.getBoolean(ConfigKey.START_IS_MAXIMIZED)) { // Restore was maximized
			this.setExtendedState(MAXIMIZED_BOTH);
		} else if (AppConfig.getBoolean(ConfigKey.START_REMEMBER_SIZE)) { // Restore size
			int w = AppConfig.getInt(ConfigKey.START_WIDTH);
			int h = AppConfig.getInt(ConfigKey.START_HEIGHT);
			// A zero or negative stored width or height leaves the 900x750 preferred size from
			// initComponents in place.
			if (w > 0 && h > 0) {
				Dimension d = new Dimension(w, h);
				this.setSize(d);
				this.setPreferredSize(d);
			}
		}

		// The dialogs helper needs the finished frame as its parent. The file commands reach it
		// only through handleAction.
		actions = new JobPackageDialogs(this);

	}

	/**
	 * Creates every component and sets its initial enabled state, wires each listener to a handler
	 * method below, and lays the content pane out with GroupLayout. The enabled states set here
	 * are only a starting point; refreshView overwrites most of them on the first tab change.
	 */
	private void initComponents() {

		tabs = new JobPackageTabbedPane(this);
		mainToolBar = new JToolBar();
		newButton = new JButton();
		newBackupButton = new JButton();
		openButton = new JButton();
		editButton = new JButton();
		editSeparator = new JToolBar.Separator();
		saveButton = new JButton();
		saveAllButton = new JButton();
		saveSeparator = new JToolBar.Separator();
		startButton = new JButton();
		pauseButton = new JButton();
		stopButton = new JButton();
		stopSeparator = new JToolBar.Separator();
		clearTableButton = new JButton();
		statusPanel = new StatusPanel();
		updatesToolBar = new JToolBar();
		updatesButton = new JButton();
		menuBar = new JMenuBar();
		fileMenu = new JMenu();
		newItem = new JMenuItem();
		openItem = new JMenuItem();
		editItem = new JMenuItem();
		saveItem = new JMenuItem();
		saveAsItem = new JMenuItem();
		saveAllItem = new JMenuItem();
		closeItem = new JMenuItem();
		closeAllItem = new JMenuItem();
		newBatchItem = new JMenuItem();
		fileSeparator = new JPopupMenu.Separator();
		exitItem = new JMenuItem();
		jobMenu = new JMenu();
		startItem = new JMenuItem();
		pauseItem = new JMenuItem();
		stopItem = new JMenuItem();
		jobSeparator = new JPopupMenu.Separator();
		clearItem = new JMenuItem();
		utilitiesMenu = new JMenu();
		regexTesterItem = new JMenuItem();
		helpMenu = new JMenu();
		helpItem = new JMenuItem();
		sendFeedbackItem = new JMenuItem();
		checkUpdatesItem = new JMenuItem();
		aboutItem = new JMenuItem();

		// Later replaced by formWindowClosing, which switches to exit or to do-nothing depending
		// on the user's answer.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("Darcy Ripper v. 1.0.0.0");
		setIconImage(AppResources.getIconImage(IconFile.APP_ICON));
		setLocationByPlatform(true);
		setName("mainFrame");
		setPreferredSize(new Dimension(900, 750));
		// The close handler is given the frame so that a closing window can run the save prompt.
		addWindowListener(new WindowCloseHandler(this));

		tabs.setFocusable(false);
		tabs.setOpaque(true);
		// Every selection change, including a tab being added or removed, reruns refreshView so
		// that the controls follow the newly selected panel.
		tabs.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				tabsStateChanged(evt);
			}
		});

		mainToolBar.setFloatable(false);
		mainToolBar.setRollover(true);
		mainToolBar.setFont(new Font("Segoe UI", Font.PLAIN, 11));

		newButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		newButton.setIcon(new ImageIcon(getClass().getResource("/toolbar-new-icon.png")));
		newButton.setToolTipText("<html>New Job Package<br/>xxx</html>");
		newButton.setBorderPainted(false);
		newButton.setFocusPainted(false);
		newButton.setOpaque(false);
		newButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				newButtonActionPerformed(evt);
			}
		});
		mainToolBar.add(newButton);

		newBackupButton.setIcon(new ImageIcon(getClass().getResource("/toolbar-new-bak-icon.png")));
		newBackupButton.setEnabled(false);
		newBackupButton.setFocusable(false);
		newBackupButton.setHorizontalTextPosition(SwingConstants.CENTER);
		newBackupButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		mainToolBar.add(newBackupButton);

		openButton.setIcon(new ImageIcon(getClass().getResource("/toolbar-open-icon.png")));
		openButton.setToolTipText("Open Job Package");
		openButton.setBorderPainted(false);
		openButton.setFocusable(false);
		openButton.setHorizontalTextPosition(SwingConstants.CENTER);
		openButton.setOpaque(false);
		openButton.setFocusPainted(false);
		openButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		openButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				openButtonActionPerformed(evt);
			}
		});
		mainToolBar.add(openButton);

		editButton.setIcon(new ImageIcon(getClass().getResource("/toolbar-edit-icon.png")));
		editButton.setToolTipText("Edit Job Package");
		editButton.setFocusable(false);
		editButton.setHorizontalTextPosition(SwingConstants.CENTER);
		editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		editButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				editButtonActionPerformed(evt);
			}
		});
		mainToolBar.add(editButton);
		mainToolBar.add(editSeparator);

		saveButton.setIcon(new ImageIcon(getClass().getResource("/toolbar-save-icon.png")));
		saveButton.setToolTipText("Save Job Package");
		saveButton.setFocusable(false);
		saveButton.setHorizontalTextPosition(SwingConstants.CENTER);
		saveButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveButtonActionPerformed(evt);
			}
		});
		mainToolBar.add(saveButton);

		saveAllButton.setIcon(new ImageIcon(getClass().getResource("/toolbar-save-all.png")));
		saveAllButton.setToolTipText("Save All Job Packages");
		saveAllButton.setFocusable(false);
		saveAllButton.setHorizontalTextPosition(SwingConstants.CENTER);
		saveAllButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		saveAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveAllButtonActionPerformed(evt);
			}
		});
		mainToolBar.add(saveAllButton);
		mainToolBar.add(saveSeparator);

		startButton.setIcon(new ImageIcon(getClass().getResource("/control-start.png")));
		// Start, pause and stop begin disabled; updateJobButtons enables them once a panel is
		// selected.
		startButton.setEnabled(false);
		startButton.setFocusable(false);
		startButton.setHorizontalTextPosition(SwingConstants.CENTER);
		startButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		startButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				startButtonActionPerformed(evt);
			}
		});
		mainToolBar.add(startButton);

		pauseButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		pauseButton.setIcon(new ImageIcon(getClass().getResource("/pause.png")));
		pauseButton.setBorderPainted(false);
		pauseButton.setEnabled(false);
		pauseButton.setOpaque(false);
		pauseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				pauseButtonActionPerformed(evt);
			}
		});
		mainToolBar.add(pauseButton);

		stopButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		stopButton.setIcon(new ImageIcon(getClass().getResource("/control-stop.png")));
		stopButton.setBorderPainted(false);
		stopButton.setEnabled(false);
		stopButton.setOpaque(false);
		stopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				stopButtonActionPerformed(evt);
			}
		});
		mainToolBar.add(stopButton);
		mainToolBar.add(stopSeparator);

		clearTableButton.setIcon(new ImageIcon(getClass().getResource("/control-clear-table.png")));
		clearTableButton.setFocusable(false);
		clearTableButton.setHorizontalTextPosition(SwingConstants.CENTER);
		clearTableButton.setMargin(new Insets(2, 2, 1, 0));
		clearTableButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		clearTableButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				clearTableButtonActionPerformed(evt);
			}
		});
		mainToolBar.add(clearTableButton);

		statusPanel.setController(this);

		updatesToolBar.setFloatable(false);
		updatesToolBar.setRollover(true);
		updatesToolBar.setBorderPainted(false);

		updatesButton.setIcon(new ImageIcon(getClass().getResource("/app-updates.png")));
		updatesButton.setFocusable(false);
		updatesButton.setHorizontalTextPosition(SwingConstants.CENTER);
		updatesButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		updatesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				updatesButtonActionPerformed(evt);
			}
		});
		updatesToolBar.add(updatesButton);

		fileMenu.setMnemonic('F');
		fileMenu.setText("File");

		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
		newItem.setText("New");
		newItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				newItemActionPerformed(evt);
			}
		});
		fileMenu.add(newItem);

		openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
		openItem.setText("Open...");
		openItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				openItemActionPerformed(evt);
			}
		});
		fileMenu.add(openItem);

		editItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
		editItem.setText("Edit");
		editItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				editItemActionPerformed(evt);
			}
		});
		fileMenu.add(editItem);

		saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
		saveItem.setText("Save");
		saveItem.setEnabled(false);
		saveItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveItemActionPerformed(evt);
			}
		});
		fileMenu.add(saveItem);

		saveAsItem.setMnemonic('v');
		saveAsItem.setText("Save As...");
		saveAsItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveAsItemActionPerformed(evt);
			}
		});
		fileMenu.add(saveAsItem);

		// Ctrl+Shift+S is Save All, while Ctrl+Alt+S on the Job menu is Start; the three
		// accelerators differ only by modifier.
		saveAllItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		saveAllItem.setText("Save All");
		saveAllItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveAllItemActionPerformed(evt);
			}
		});
		fileMenu.add(saveAllItem);

		closeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK));
		closeItem.setText("Close");
		closeItem.setEnabled(false);
		closeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				closeItemActionPerformed(evt);
			}
		});
		fileMenu.add(closeItem);

		closeAllItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		closeAllItem.setText("Close All");
		closeAllItem.setEnabled(false);
		closeAllItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				closeAllItemActionPerformed(evt);
			}
		});
		fileMenu.add(closeAllItem);

		newBatchItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));
		newBatchItem.setText("New Batch Process");
		newBatchItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				newBatchItemActionPerformed(evt);
			}
		});
		newBatchItem.setVisible(false);
		fileMenu.add(newBatchItem);
		fileMenu.add(fileSeparator);

		exitItem.setText("Exit");
		exitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				exitItemActionPerformed(evt);
			}
		});
		fileMenu.add(exitItem);

		menuBar.add(fileMenu);

		jobMenu.setMnemonic('J');
		jobMenu.setText("Job");

		startItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		startItem.setText("Start");
		startItem.setPreferredSize(new Dimension(150, 22));
		startItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				startItemActionPerformed(evt);
			}
		});
		jobMenu.add(startItem);

		pauseItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		pauseItem.setText("Pause");
		pauseItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				pauseItemActionPerformed(evt);
			}
		});
		jobMenu.add(pauseItem);

		stopItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		stopItem.setText("Stop");
		// The Stop menu item reuses the stop button's handler, so both act on the running thread
		// in the same way.
		stopItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				stopButtonActionPerformed(evt);
			}
		});
		jobMenu.add(stopItem);
		jobMenu.add(jobSeparator);

		clearItem.setText("Clear");
		clearItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				clearItemActionPerformed(evt);
			}
		});
		jobMenu.add(clearItem);

		menuBar.add(jobMenu);

		utilitiesMenu.setMnemonic('U');
		utilitiesMenu.setText("Utilities");

		regexTesterItem.setText("Regular Expression Tester");
		regexTesterItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				regexTesterItemActionPerformed(evt);
			}
		});
		utilitiesMenu.add(regexTesterItem);

		menuBar.add(utilitiesMenu);

		helpMenu.setText("Help");

		// No action listener is added here; the help action comes from HelpBinder.enableButtonHelp
		// in the constructor.
		helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		helpItem.setText("Help");
		helpMenu.add(helpItem);

		sendFeedbackItem.setText("Send Feedback");
		sendFeedbackItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				sendFeedbackItemActionPerformed(evt);
			}
		});
		helpMenu.add(sendFeedbackItem);

		checkUpdatesItem.setText("Check for updates...");
		checkUpdatesItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				checkUpdatesItemActionPerformed(evt);
			}
		});
		helpMenu.add(checkUpdatesItem);

		aboutItem.setText("About");
		aboutItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				aboutItemActionPerformed(evt);
			}
		});
		helpMenu.add(aboutItem);

		menuBar.add(helpMenu);

		setJMenuBar(menuBar);

		// The main toolbar is 582 px wide, the growing gap pushes the updates toolbar right with
		// 10 px to spare, and the tabs take the remaining height.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(tabs)
				.add(layout.createSequentialGroup().add(mainToolBar, GroupLayout.PREFERRED_SIZE, 582, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(updatesToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(10, 10, 10))
				.add(GroupLayout.TRAILING, layout.createSequentialGroup().add(0, 46, Short.MAX_VALUE)
						.add(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.LEADING, false)
								.add(mainToolBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(updatesToolBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.RELATED).add(tabs, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(1, 1, 1)));

		tabs.getAccessibleContext().setAccessibleName("");

		// pack sizes the frame from the 900x750 preferred size; the constructor may then replace
		// that size with the remembered one.
		pack();
	}
	
	/**
	 * Returns null when no tab is selected. Any other selected component is assumed to be a
	 * JobPackagePanel, and a component of another type would fail the cast.
	 */
	public final JobPackagePanel getSelectedJobPanel() {
		Component selected = tabs.getSelectedComponent();
		if (selected == null) {
			return null;
		}
		return (JobPackagePanel) selected;
	}

	/* (non-Javadoc)
	 * @see de.phleisch.app.itsucks.event.EventObserver#processEvent(de.phleisch.app.itsucks.event.Event)
	 */
	public void processEvent(final Event event) {
		// Only the added and removed event types are handled; any other type throws
		// IllegalStateException. This observer must therefore be registered only where those two
		// types arrive.
		switch (event.getType()) {
		// A new dispatcher is offered to the selected panel, which takes it and its id only when
		// it has no dispatcher yet, so a panel keeps the first dispatcher it was given. The
		// observer below is created for the dispatcher whether or not a panel took it.
		case DispatcherListEvent.TYPE_ADDED: {
			final DispatcherListEvent dle = (DispatcherListEvent)event;
			Component selected = tabs.getSelectedComponent();
			if (selected != null) {
				JobPackagePanel job = (JobPackagePanel) selected;
				if (job != null) {
					if (job.getDispatcher() == null) {
						job.setDispatcher(dle.getDispatcher());
						job.setDispatcherId(dle.getDispatcherId());
					}
				}
			}
			// Each dispatcher gets its own observer, stored in the map so that the same instance
			// can be unregistered when the dispatcher is removed.
			EventObserver observer = new DispatcherEventObserver(this);
			final Dispatcher dispatcher = dle.getDispatcher();
			dispatcherObservers.put(dispatcher, observer);
			dispatcher.getEventManager().registerObserver(observer);
			break;
		}
		// Removal closes every panel whose dispatcher id matches the event, after detaching that
		// dispatcher's observer.
		case DispatcherListEvent.TYPE_REMOVED: {
			final DispatcherListEvent dle = (DispatcherListEvent)event;
			// getComponents returns an array, so removing a tab inside the loop does not disturb
			// the iteration.
			for (Component component : tabs.getComponents()) {
				if (component instanceof JobPackagePanel) {
					JobPackagePanel job = (JobPackagePanel) component;
					if (job.getDispatcherId() == dle.getDispatcherId()) {
						Dispatcher dispatcher = dle.getDispatcher();
						final EventObserver observer = dispatcherObservers.get(dispatcher);
						// The observer is unregistered before the tab is removed and the panel is
						// closed.
						dispatcherObservers.remove(dispatcher);
						dispatcher.getEventManager().unregisterObserver(observer);
						tabs.remove(job);
						job.close();
					}
				}
			}
			break;
		}
		default: {
			throw new IllegalStateException("Unknown Event: " + event);
		}
		}
	}

	/**
	 * refreshView runs afterwards so that the first package added makes the tabs and the status
	 * panel visible and enables the controls that depend on the selection.
	 */
	public final void addJobPackage(final JobPackageHolder holder) {
		((JobPackageTabbedPane) this.tabs).addJobPackage(holder);
		refreshView();
	}

	final void openJobPackage() {
		handleAction(AppCommand.OPEN);
	}

	/**
	 * A failure to save the configuration is logged only and does not prevent System.exit.
	 */
	protected final void exitApplication() {
		try {
			AppConfig.saveDefaults();
		} catch (Exception e) {
			log.error("Error saving configuration", e);
		}
		System.exit(0);
	}
	
	/**
	 * This wrapper and the ones that follow route a single command through handleAction, which
	 * ends with refreshView.
	 */
	final void newJobPackage() {
		handleAction(AppCommand.NEW);
	}

	final void editJobPackage() {
		handleAction(AppCommand.EDIT);
	}

	final void saveJobPackage() {
		handleAction(AppCommand.SAVE);
	}

	final void saveAllJobPackages() {
		handleAction(AppCommand.SAVE_ALL);
	}

	public final void closeJobPackage() {
		handleAction(AppCommand.CLOSE);
	}
	
	/**
	 * Does nothing when no tab is selected.
	 */
	final void clearJobTable() {
		JobPackagePanel job = getSelectedJobPanel();
		if (job == null) {
			return;
		}
		job.clearTable();
	}
	
	/**
	 * When a dispatcher is busy, Start acts as resume. Otherwise the selected package's save path
	 * is checked, the tab's dispatcher is created or reset, and the thread is started.
	 */
	final void startJob() {
		// A paused thread is unpaused and nothing else runs. A running thread that is not paused
		// only produces a log entry, so a second job never starts while another is active.
		if (!DispatcherManager.getInstance().isIdle()) {
			DispatcherThread thread = DispatcherManager.getInstance().getRunningThread();
			if (thread.isPaused()) {
				thread.unpause();
				return;
			} else {
				log.error("[Internal App Error] Pause button pushed when no running dispatcher detected.");
				return;
			}
		}
		// A missing tab, holder or package ends the call silently, with no message.
		JobPackagePanel tab = this.getSelectedJobPanel();
		if (tab == null) {
			return;
		}
		JobPackageHolder holder = tab.getJobPackageHolder();
		if (holder == null) {
			return;
		}
		SerializableJobPackage jobPackage = holder.getJobPackage();
		if (jobPackage == null) {
			return;
		}

		boolean validated = true;
		// Only the first job's save path is checked. A missing path is created only after the user
		// confirms the dialog.
		DownloadJob downloadJob = (DownloadJob) jobPackage.getJobs().get(0);
		File savePath = downloadJob.getSavePath();
		if (!savePath.exists()) {
			int val = MessageDialog.show(DialogType.CONFIRM, 
					"The \"" + savePath + "\" path does not exists.<br/>Create it?", null);
			// Yes is taken as confirmation. Any other answer leaves the path missing and aborts the
			// start.
			if (val == JOptionPane.YES_OPTION) {
				boolean good = savePath.mkdirs();
				if (!good) {
					MessageDialog.show(DialogType.ERROR, 
							"Cannot create the \"" + savePath + "\" path.<br/>Please check Darcy Ripper access rights.", null);
					validated = false;
				}
			} else {
				validated = false;
			}
		}
		// Runs for an existing path and for a path just created; a path that cannot be written
		// stops the start with an error dialog.
		if (validated && !savePath.canWrite()) {
			MessageDialog.show(DialogType.ERROR, 
					"Cannot create the \"" + savePath + "\" path.<br/>Please check Darcy Ripper access rights.", null);
			validated = false;
		}
		if (!validated) {
			return;
		}

		// A tab without a dispatcher gets a new one from the package. A tab that already has one
		// reuses it after it has been reset.
		DispatcherThread thread = (DispatcherThread) tab.getDispatcher();
		if (thread == null) {
			try {
				// A failure is logged with its stack trace and shown in a dialog, and nothing is
				// started.
				thread = DispatcherManager.getInstance().createDispatcher(jobPackage);
			} catch (Exception e) {
				log.error("Cannot create Job Package dispatcher: " + MiscUtils.stackTraceOf(e));
				MessageDialog.show(DialogType.ERROR, "Cannot create Job Package dispatcher.", null);
				return;
			}
		} else {
			try {
				// Both job lists are emptied and every job of the package is added again, each
				// with its progress set to -1, so a reused dispatcher runs the whole package
				// again.
				jobPackage.resetToState(1);
				thread.getJobManager().getJobList().clear();
				thread.getDispatcher().getJobManager().getJobList().clear();
				for (final Job job : jobPackage.getJobs()) {
					UrlDownloadJob urlJob = (UrlDownloadJob) job;
					urlJob.setProgress(-1f);
					thread.addJob(job);
				}
				// A thread that is still running is stopped before reset.
				if (thread.isRunning()) {
					DispatcherManager.getInstance().stop(thread);
				}
				thread.reset();
			} catch (Exception e) {
				log.error("Cannot create Job Package dispatcher: " + MiscUtils.stackTraceOf(e));
			}
		}
		
		// Update the panel before the thread starts
		tab.refresh();

		DispatcherManager.getInstance().startThread(thread);
	}

	/**
	 * Pauses the manager's running thread, not necessarily the selected tab's. When the manager is
	 * idle, only a log entry is written.
	 */
	static void pauseJob() {
		if (DispatcherManager.getInstance().isIdle()) {
			log.error("[Internal App Error] Pause button pushed when no running dispatcher detected.");
			return;
		}
		DispatcherThread thread = DispatcherManager.getInstance().getRunningThread();
		if (thread.isPaused()) {
			log.error("[Internal App Error] Pause button pushed when dispatcher is already pause.");
		}
		thread.pause();
	}

	/**
	 * Maps each file command to its JobPackageDialogs call. A null command returns before
	 * refreshView; any other command, including one with no branch, ends with refreshView.
	 */
	private void handleAction(final AppCommand command, final Object ... objects) {
		if (command == null) {
			return;
		}
		if (AppCommand.NEW.equals(command)) {
			actions.createNewJobPackageDialog(this);
		} else if (AppCommand.OPEN.equals(command)) {
			actions.openJobPackages(this);
		} else if (AppCommand.EDIT.equals(command)) {
			actions.openSelectedJobPackage(this, (JobPackageTabbedPane) tabs);
		} else if (AppCommand.SAVE.equals(command)) {
			// SAVE and SAVE_AS reach the same method and differ only in the boolean flag, false
			// for SAVE and true for SAVE_AS.
			actions.closeSelectedTab((JobPackageTabbedPane) tabs, false);
		} else if (AppCommand.SAVE_AS.equals(command)) {
			actions.closeSelectedTab((JobPackageTabbedPane) tabs, true);
		} else if (AppCommand.SAVE_ALL.equals(command)) {
			actions.closeAllTabs((JobPackageTabbedPane) tabs);
		} else if (AppCommand.CLOSE.equals(command)) {
			actions.closeSelectedTabWithList((JobPackageTabbedPane) tabs, null);
		} else if (AppCommand.CLOSE_ALL.equals(command)) {
			actions.closeTabsUntilCancelled((JobPackageTabbedPane) tabs, null);
		}
		refreshView();
	}

	/**
	 * Recomputes the UI from the current tabs. With no tab open, the tabs and the status panel are
	 * hidden and every file item except New, Open and Exit is disabled; otherwise the items follow
	 * the selected package's holder.
	 */
	final void refreshView() {
		if (tabs.getTabCount() > 0) {
			tabs.setVisible(true);
			statusPanel.setVisible(true);
		} else {
			tabs.setVisible(false);
			statusPanel.setVisible(false);
		}
		
		JobPackagePanel tab = this.getSelectedJobPanel();
		if (tab == null) {
			this.editItem.setEnabled(false);
			this.saveItem.setEnabled(false);
			this.saveAsItem.setEnabled(false);
			this.saveAllItem.setEnabled(false);
			this.closeItem.setEnabled(false);
			this.closeAllItem.setEnabled(false);
		} else {
			this.editItem.setEnabled(true);
			JobPackageHolder holder = tab.getJobPackageHolder();
			// Save is enabled only while the selected holder's isSelected is false; Save All
			// follows the tabbed pane's canSaveAll.
			this.saveItem.setEnabled(!holder.isSelected());
			this.saveAllItem.setEnabled(((JobPackageTabbedPane)tabs).canSaveAll());
			this.saveAsItem.setEnabled(true);
			this.closeItem.setEnabled(true);
			this.closeAllItem.setEnabled(true);
		}
		// The order matters: updateJobButtons runs last and overwrites the Edit item enabled just
		// above, disabling it whenever a dispatcher thread exists.
		updateSaveButtons();
		statusPanel.updateStatus();
		updateJobButtons();
	}

	/**
	 * Toolbar counterpart of the file items. Edit and Save follow the selected panel, and Save All
	 * is enabled when at least one panel's holder reports isSelected false.
	 */
	public final void updateSaveButtons() {
		JobPackagePanel tab = this.getSelectedJobPanel();
		if (tab == null) {
			this.editButton.setEnabled(false);
			this.saveButton.setEnabled(false);
			this.saveAllButton.setEnabled(false);
		} else {
			this.editButton.setEnabled(true);
			JobPackageHolder holder = tab.getJobPackageHolder();
			this.saveButton.setEnabled(!holder.isSelected());
			this.saveAllButton.setEnabled(false);
			// For example, with three panels where only the third has isSelected false, the loop
			// reaches that panel, enables Save All and stops.
			for (Component component : ((JobPackageTabbedPane)tabs).getComponents()) {
				if (component instanceof JobPackagePanel) {
					if (!((JobPackagePanel)component).getJobPackageHolder().isSelected()) {
						this.saveAllButton.setEnabled(true);
						break;
					}
				}
			}
		}
	}

	/**
	 * Enables the job controls from the manager's single running thread, so they reflect whichever
	 * package is active, not the selected tab's own dispatcher. Clear and Edit are enabled only
	 * when no thread exists at all.
	 */
	final void updateJobButtons() {
		JobPackagePanel tab = this.getSelectedJobPanel();
		if (tab == null) {
			this.startButton.setEnabled(false);
			this.startItem.setEnabled(false);
			this.pauseButton.setEnabled(false);
			this.pauseItem.setEnabled(false);
			this.stopButton.setEnabled(false);
			this.stopItem.setEnabled(false);
			this.clearItem.setEnabled(false);
			this.clearTableButton.setEnabled(false);
		} else {
			boolean startable;
			boolean pauseable = false;
			boolean stopable = false;
			boolean clearable = false;
			boolean editable = false;
			
			// For example, a paused thread yields Start enabled (as resume), Pause disabled and
			// Stop enabled, while Clear and Edit stay disabled because the thread still exists.
			DispatcherThread thread = DispatcherManager.getInstance().getRunningThread();
			if (thread == null) {
				startable = true;
				pauseable = false;
				stopable = false;
				clearable = true;
				editable = true;
			} else { // There is something running or paused
				if (thread.isPaused()) {
					startable = true;
					pauseable = false;
					stopable = true;
				} else if (thread.isRunning()) {
					startable = false;
					pauseable = true;
					stopable = true;
				} else { // Thread is neither paused nor running
					startable = true;
					pauseable = false;
					stopable = false;
				}
			}
			this.startButton.setEnabled(startable);
			this.startItem.setEnabled(startable);
			this.pauseButton.setEnabled(pauseable);
			this.pauseItem.setEnabled(pauseable);
			this.stopButton.setEnabled(stopable);
			this.stopItem.setEnabled(stopable);
			this.clearItem.setEnabled(clearable);
			this.clearTableButton.setEnabled(clearable);
			this.editButton.setEnabled(editable);
			this.editItem.setEnabled(editable);
		}
	}

	/**
	 * Updates the status panel only; the enabled state of the buttons is left unchanged.
	 */
	public final void refreshStatus() {
		statusPanel.updateStatus();
	}

	/**
	 * Asks whether modified job packages should be saved before the frame closes.
	 * Answers: 0 save, 1 save all remaining, 2 skip, 3 skip all remaining, 4 cancel closing.
	 */
	void formWindowClosing(WindowEvent evt) {
		// Swing applies the default close operation after the window listeners have run, so the
		// value set here decides whether this closing event exits the application.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		boolean exit = true;
		// When canSaveAll is false no prompt is shown and the frame closes straight away.
		if (((JobPackageTabbedPane) tabs).canSaveAll()) {
			int remaining = tabs.getComponentCount();
			boolean saveAll = false;
			if (remaining > 0) {
				int componentIndex = 0;
				int tabIndex = -1;
				// The loop ends once every component has been visited. tabIndex counts only
				// JobPackagePanel components, so it matches the tab positions.
				while (remaining >= 0) {
					if (componentIndex >= tabs.getComponentCount()) {
						break;
					}
					Component component = tabs.getComponent(componentIndex);
					remaining--;
					componentIndex++;
					if (component instanceof JobPackagePanel) {
						tabIndex++;
						// The panel is selected first because saveJobPackage acts on the selected
						// tab.
						tabs.setSelectedIndex(tabIndex);
						JobPackageHolder holder = ((JobPackagePanel) component).getJobPackageHolder();
						if (!holder.isSelected()) {
							String name = "\"" + holder.getJobPackage().getName() + "\"";
							// Once answer 1 has set saveAll, every later modified package is saved
							// without a prompt of its own. Answer 2 leaves this package unsaved and
							// moves on; answer 3 stops asking and leaves the rest unsaved.
							int answer = saveAll ? 1 : MessageDialog.show(DialogType.WARNING_CLOSE,
									"Job Package " + name + " has been modified.<br/>Save changes?", null);
							if (saveAll || answer == JOptionPane.YES_OPTION) {
								saveJobPackage();
							} else if (answer == 1) {
								saveAll = true;
								saveJobPackage();
							} else if (answer == 3) {
								break;
							} else if (answer == 4) {
								// Cancel keeps the window open by switching to do-nothing, and
								// skips the configuration save.
								setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
								exit = false;
								break;
							}
						}
					}
				}
			}
		}
		// The configuration is saved only when the close goes ahead, including when answer 3 stops
		// the prompts early.
		if (exit) {
			AppConfig.saveDefaults();
		}
	}

	/**
	 * Any tab change, whether from the user or from a tab being added or removed, reruns the full
	 * view refresh.
	 */
	void tabsStateChanged(ChangeEvent evt) {
		refreshView();
	}

	/**
	 * The toolbar handlers and the menu handlers that follow delegate to the same command methods,
	 * so a button and its menu item always behave alike.
	 */
	void newButtonActionPerformed(ActionEvent evt) {
		newJobPackage();
	}

	void openButtonActionPerformed(ActionEvent evt) {
		openJobPackage();
	}

	void editButtonActionPerformed(ActionEvent evt) {
		editJobPackage();
	}

	void saveButtonActionPerformed(ActionEvent evt) {
		saveJobPackage();
	}

	void saveAllButtonActionPerformed(ActionEvent evt) {
		saveAllJobPackages();
	}

	void startButtonActionPerformed(ActionEvent evt) {
		startJob();
	}

	void pauseButtonActionPerformed(ActionEvent evt) {
		pauseJob();
	}

	/**
	 * Stops the manager's running thread, whichever tab it belongs to; when the manager is idle,
	 * only a log entry is written.
	 */
	void stopButtonActionPerformed(ActionEvent evt) {
		if (DispatcherManager.getInstance().isIdle()) {
			log.error("[Internal App Error] Stop button pushed when no running dispatcher detected.");
			return;
		}
		DispatcherThread thread = DispatcherManager.getInstance().getRunningThread();
		DispatcherManager.getInstance().stop(thread);
	}

	void clearTableButtonActionPerformed(ActionEvent evt) {
		clearJobTable();
	}

	/**
	 * The toolbar button and the Help menu's "Check for updates..." item open the same dialog.
	 */
	void updatesButtonActionPerformed(ActionEvent evt) {
		CheckForUpdatesDialog.show(this);
	}

	void newItemActionPerformed(ActionEvent evt) {
		newJobPackage();
	}

	void openItemActionPerformed(ActionEvent evt) {
		openJobPackage();
	}

	void editItemActionPerformed(ActionEvent evt) {
		editJobPackage();
	}

	void saveItemActionPerformed(ActionEvent evt) {
		saveJobPackage();
	}

	void saveAsItemActionPerformed(ActionEvent evt) {
		handleAction(AppCommand.SAVE_AS);
	}

	void saveAllItemActionPerformed(ActionEvent evt) {
		saveAllJobPackages();
	}

	void closeItemActionPerformed(ActionEvent evt) {
		closeJobPackage();
	}

	void closeAllItemActionPerformed(ActionEvent evt) {
		handleAction(AppCommand.CLOSE_ALL);
	}

	void newBatchItemActionPerformed(ActionEvent evt) {
	}

	void exitItemActionPerformed(ActionEvent evt) {
		// Closes as the window's close button does, so the save prompt and the configuration save
		// run first.
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	void startItemActionPerformed(ActionEvent evt) {
		startJob();
	}

	void pauseItemActionPerformed(ActionEvent evt) {
		pauseJob();
	}

	void clearItemActionPerformed(ActionEvent evt) {
		clearJobTable();
	}

	void regexTesterItemActionPerformed(ActionEvent evt) {
		RegExpEditorDialog dialog = new RegExpEditorDialog(this, false);
		dialog.setVisible(true);
	}

	/**
	 * Opens the contact address from AppResources through MiscUtils.
	 */
	void sendFeedbackItemActionPerformed(ActionEvent evt) {
		MiscUtils.openUri(AppResources.getContactUri());
	}

	void checkUpdatesItemActionPerformed(ActionEvent evt) {
		CheckForUpdatesDialog.show(this);
	}

	void aboutItemActionPerformed(ActionEvent evt) {
		AboutDialog dialog = new AboutDialog(this, false);
		dialog.setVisible(true);
	}

}
