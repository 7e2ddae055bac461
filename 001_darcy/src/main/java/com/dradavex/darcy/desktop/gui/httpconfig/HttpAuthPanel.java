/*
 * Swing panel for editing a job package's WWW authentication credentials in a three-column table,
 * moving them to and from the package's HttpAuthenticationFilter through readFrom, writeTo and
 * validateInput. The model, the table and the help button are package-visible so the listener
 * classes can change rows and selection directly. After editing the model, the add, remove and
 * move listeners call updateButtonStates so Move Up and Move Down match the current selection. The
 * model must exist before initComponents runs, because initComponents binds the table to it.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import de.phleisch.app.itsucks.filter.download.http.impl.HttpAuthenticationFilter;
import de.phleisch.app.itsucks.io.http.impl.HttpAuthenticationCredentials;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import com.dradavex.darcy.desktop.gui.jobs.JobPackageStore;
import com.dradavex.darcy.desktop.gui.services.Validator;
import com.dradavex.darcy.desktop.gui.help.HelpBinder;
import com.dradavex.darcy.desktop.gui.help.HelpTopic;

public final class HttpAuthPanel extends javax.swing.JPanel implements JobPackageStore {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared with the listener classes, which add, remove and reorder its rows; it is created in
	 * the constructor.
	 */
	CredentialsTableModel credentialsModel = null;

    /**
     * Creates the WWW authentication settings panel.
     */
    public HttpAuthPanel() {
		// Created before initComponents because that method passes this field to table.setModel,
		// and JTable rejects a null model.
		credentialsModel = new CredentialsTableModel();
        initComponents();
        // Columns are added in the order host, user, password, which CredentialsTableModel reads
        // by index 0, 1 and 2.
        credentialsModel.addColumn("Host Name");
		credentialsModel.addColumn("User Name");
		credentialsModel.addColumn("User Password");
		// Passes one fraction per column, 0.40 for host and 0.30 each for user and password,
		// summing to one.
		CredentialsTableModel.setColumnWidths(table, 0.40, 0.30, 0.30);
		
		// Enable help for help button
		HelpBinder.enableButtonHelp(helpButton, HelpTopic.JOB_PACKAGE_EDIT_AUTH_SETTINGS);
    }
    
    @Override
    public final void readFrom(SerializableJobPackage jobPackage) {
		// When the package has no authentication filter, the table is left exactly as it was.
		HttpAuthenticationFilter filter = (HttpAuthenticationFilter) jobPackage
				.getFilterByType(HttpAuthenticationFilter.class);
		if (filter == null) {
			return;
		}
		List auths = filter.getCredentials();
		// Appends the filter's credentials after any rows already present; loadCredentials ignores
		// a null list.
		credentialsModel.loadCredentials(auths);
		// Refreshes the move buttons against the new row count.
		updateButtonStates();
    }
    
	@Override
	public final void writeTo(SerializableJobPackage jobPackage) {		
		// Reuses the package's existing authentication filter when there is one.
		HttpAuthenticationFilter authFilter = (HttpAuthenticationFilter) jobPackage
				.getFilterByType(HttpAuthenticationFilter.class);
		
		List configs = credentialsModel.collectCredentials();
		// A filter is created and added only when the table has at least one row, so an empty
		// table leaves the package unchanged.
		if (configs.size() > 0) {
			if (authFilter == null) {
				authFilter = new HttpAuthenticationFilter();
				jobPackage.addFilter(authFilter);
			}
			authFilter.addCredentialsSet(configs);
		}		
	}
    
    @Override
    public final List validateInput() {
		// Each check receives its own message, and the number in each message is the zero-based
		// row index, so the first row is reported as entry 0.
		Validator errorCollector = new Validator();
		
		// Checks the same converted list that writeTo saves, so the cells are seen after
		// collectCredentials has applied its null handling.
		List authList = credentialsModel.collectCredentials();

		for (int i = 0; i < authList.size(); i++) {
			HttpAuthenticationCredentials auth = (HttpAuthenticationCredentials) authList.get(i);
			
			errorCollector.checkNotEmpty(auth.getHost(), "Invalid WWW Authentication " + i
					+ ": Empty Host Name is not allowed.");
			errorCollector.checkNotEmpty(auth.getUser(), "Invalid WWW Authentication " + i
					+ ": Empty User Name is not allowed.");
			errorCollector.checkNotEmpty(auth.getPassword(), "Invalid WWW Authentication " + i
					+ ": Empty User Password is not allowed.");
		}
		return errorCollector.getErrors();
    }
    
    private void disableMoveUp() {
    	moveUpButton.setEnabled(false);
    }
    
    private void disableMoveDown() {
    	moveDownButton.setEnabled(false);
    }
    
    /**
     * Enables Move Up unless the first row is selected and Move Down unless the last row is
     * selected. Example: with three rows and row 2 selected, Up is enabled and Down is disabled.
     * Add and Remove are never touched here.
     */
    public final void updateButtonStates() {
		int r = table.getSelectedRow();
		// Covers both no selection, where getSelectedRow returns -1, and an index at or past the
		// row count.
		if (r < 0 || r >= table.getRowCount()) {
			disableMoveUp();
			disableMoveDown();
			return;
		}

		if (r == 0) {
			disableMoveUp();
		} else {
			moveUpButton.setEnabled(true);
		}

		// r + 1 equals the row count only for the last row, so in a one-row table r is 0 and both
		// buttons end up disabled.
		if (r + 1 == table.getRowCount()) {
			disableMoveDown();
		} else {
			moveDownButton.setEnabled(true);
		}
	}
    
	/**
	 * Replaces any previous selection with row i alone, then repaints so the highlight shows at
	 * once.
	 */
	void selectRow(int i) {
		ListSelectionModel s = table.getSelectionModel();
		s.setSelectionInterval(i, i);
		table.setSelectionModel(s);
		table.repaint();
	}    

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Widgets are created first; each listener keeps only this panel and reads its fields when
        // an event fires.
        buttonPanel = new javax.swing.JPanel();
        addButton = new javax.swing.JButton();
        removeButton = new javax.swing.JButton();
        moveUpButton = new javax.swing.JButton();
        moveDownButton = new javax.swing.JButton();
        scrollPane = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();
        helpButton = new javax.swing.JButton();
        descriptionLabel = new javax.swing.JLabel();

        addButton.setText("Add");
        addButton.setMargin(new java.awt.Insets(2, 4, 2, 4));
        // Each of the four buttons gets a listener holding this panel, and these listeners change
        // credentialsModel and table directly.
        addButton.addActionListener(new AddCredentialListener(this));

        removeButton.setText("Remove");
        removeButton.setMargin(new java.awt.Insets(2, 4, 2, 4));
        removeButton.addActionListener(new RemoveCredentialListener(this));

        moveUpButton.setText("Move Up");
        moveUpButton.addActionListener(new MoveUpCredentialListener(this));

        moveDownButton.setText("Move Down");
        moveDownButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        moveDownButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        moveDownButton.addActionListener(new MoveDownCredentialListener(this));

        table.setModel(credentialsModel);
        // With reordering off, view column indices stay equal to the model indices 0 host, 1 user
        // and 2 password that the listeners and the model use.
        table.getTableHeader().setReorderingAllowed(false);
        scrollPane.setViewportView(table);
        // Any click on the table refreshes the move buttons for the new selection.
        table.addMouseListener(new TableClickListener(this));
        // Single selection makes getSelectedRows return at most one index, which is the case the
        // move listeners act on.
        table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // The scroll pane takes the spare width from a preferred 458, and the four buttons share
        // one column of equal width on its right.
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 458, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(moveDownButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(moveUpButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(addButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(removeButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        // Add and Remove sit at the top, while a stretchable gap pushes Move Up and Move Down to
        // the bottom, beside a table fixed at 199 pixels tall.
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(buttonPanelLayout.createSequentialGroup()
                        .addComponent(addButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(removeButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(moveUpButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(moveDownButton))
                    .addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 199, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The image must be at the classpath root; otherwise getResource returns null and building
        // the icon fails.
        helpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/help-icon.png")));
        // Drawn flat at first, because HelpIconListener fills the content area only while the
        // pointer is over the button.
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        helpButton.setIconTextGap(0);
        helpButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        helpButton.addMouseListener(new HelpIconListener(this));

        descriptionLabel.setText("Define here the WWW authentication details to be used in the Job Package download process.");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The description and help button share the top row with a stretching gap between them,
        // and the button panel spans the full width below.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(descriptionLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(helpButton))
            .addComponent(buttonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // A gap of at least 156 pixels below the button panel absorbs any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(helpButton)
                    .addComponent(descriptionLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(156, Short.MAX_VALUE))
        );
    }


    // Variables declaration
    private javax.swing.JButton addButton;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JLabel descriptionLabel;
    /**
     * Package-visible so HelpIconListener can toggle its fill.
     */
    javax.swing.JButton helpButton;
    private javax.swing.JButton moveDownButton;
    private javax.swing.JButton moveUpButton;
    private javax.swing.JButton removeButton;
    private javax.swing.JScrollPane scrollPane;
    /**
     * Package-visible so the listener classes can read the selection, stop edits and select rows.
     */
    JTable table;
    // End of variables declaration
}
