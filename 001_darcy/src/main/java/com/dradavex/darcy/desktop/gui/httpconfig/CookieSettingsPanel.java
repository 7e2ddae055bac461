/*
 * Edits a table of cookies, each with a name, value, domain and path, and stores it in a job
 * package's cookie filter. readFrom loads the table from the package, validateInput reports
 * cookies with an empty name or domain, and writeTo hands the table's cookies back to the package.
 * The table model, the table and the help button are package-visible because the add, remove, move
 * and hover listener classes change them directly. Each of those button listeners changes the
 * model, then calls selectRow and updateButtons, so the move buttons always match the current
 * selection.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import de.phleisch.app.itsucks.filter.download.http.impl.CookieFilter;
import de.phleisch.app.itsucks.io.http.impl.Cookie;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import com.dradavex.darcy.desktop.gui.jobs.JobPackageStore;
import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.IconFile;
import com.dradavex.darcy.desktop.gui.services.Validator;
import com.dradavex.darcy.desktop.gui.help.HelpBinder;
import com.dradavex.darcy.desktop.gui.help.HelpTopic;

import java.awt.Insets;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * GUI to edit Cookie settings.
 *
 */
public final class CookieSettingsPanel extends JPanel implements JobPackageStore {

    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /* Internal Variables */
    /** The model for the cookie table */
    CookieTableModel cookieModel = new CookieTableModel();
    /** cookieTable The table GUI-Element */
    JTable cookieTable;
    /** helpButton The help-button GUI-Element */
    JButton helpButton;

    /* GUI-Objects */
    private JButton addButton;
    private JPanel tablePanel;
    private JScrollPane tableScroll;
    private JLabel descriptionLabel;
    private JButton moveDownButton;
    private JButton moveUpButton;
    private JButton removeButton;

    /**
     * Construct all GUI-elements for the form.
     */
    public CookieSettingsPanel() {
        // The whole form, including its columns and help binding, is built here, so the panel is
        // usable as soon as it is constructed.
        this.tablePanel = new JPanel();
        this.tableScroll = new JScrollPane();
        this.cookieTable = new JTable();
        this.addButton = new JButton();
        this.removeButton = new JButton();
        this.moveUpButton = new JButton();
        this.moveDownButton = new JButton();
        this.helpButton = new JButton();
        this.descriptionLabel = new JLabel();

        // CookieTable settings
        cookieTable.setModel(cookieModel);
        cookieTable.setToolTipText("");
        // Fixed column order keeps view and model indexes equal, so AddCookieListener's
        // editCellAt(row, 0) always opens the Name column.
        cookieTable.getTableHeader().setReorderingAllowed(false);
        tableScroll.setViewportView(cookieTable);
        cookieTable.addMouseListener(new ValidatingPanelClickListener(this));
        // With single selection the move listeners, which act only when exactly one row is
        // selected, get a usable selection whenever any row is selected.
        cookieTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // AddButton
        addButton.setText("Add");
        addButton.setMargin(new java.awt.Insets(2, 4, 2, 4));
        // Appends an empty row, selects it, scrolls to it, opens its first cell for editing and
        // refreshes the move buttons.
        addButton.addActionListener(new AddCookieListener(this));

        // RemoveButton
        removeButton.setText("Remove");
        removeButton.setMargin(new java.awt.Insets(2, 4, 2, 4));
        removeButton.addActionListener(new RemoveCookieListener(this));

        // MoveUpButton
        moveUpButton.setText("Move Up");
        // Moves the selected row one place up through the model's data vector. It relies on
        // updateButtons having disabled this button for row 0, where the target index would be -1.
        moveUpButton.addActionListener(new MoveUpCookieListener(this));

        // MoveDownButton
        moveDownButton.setText("Move Down");
        moveDownButton.setHorizontalTextPosition(SwingConstants.CENTER);
        moveDownButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        // Moves the selected row one place down, relying on updateButtons having disabled this
        // button for the last row.
        moveDownButton.addActionListener(new MoveDownCookieListener(this));

        // Layout for TablePanel
        GroupLayout tablePanelLayout = new GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        tablePanelLayout.setHorizontalGroup(
            tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tablePanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 458, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(moveDownButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(moveUpButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(addButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(removeButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        tablePanelLayout.setVerticalGroup(
            tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tablePanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                    .addGroup(tablePanelLayout.createSequentialGroup()
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(removeButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(moveUpButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(moveDownButton)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        /* End Layout for TablePanel */

        // Styles
        helpButton.setIcon(AppResources.getIcon(IconFile.HELP));
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        helpButton.setIconTextGap(0);
        helpButton.setMargin(new Insets(2, 2, 2, 2));
        helpButton.addMouseListener(new CookieHelpHoverListener(this));

        descriptionLabel.setText("Define here the cookies to be used in the Job Package download process.");

        // Layout
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(descriptionLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(helpButton))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(helpButton)
                    .addComponent(descriptionLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(49, Short.MAX_VALUE))
        );
        /* End Layout */

        cookieModel.addColumn("Name");
        cookieModel.addColumn("Value");
        cookieModel.addColumn("Domain");
        cookieModel.addColumn("Path");
        CookieTableModel.setColumnWidths(cookieTable, 0.25, 0.4, 0.2, 0.15);

        // Binds the cookie-settings help topic to the help button's click.
        HelpBinder.enableButtonHelp(helpButton, HelpTopic.JOB_PACKAGE_EDIT_COOKIES_SETTINGS);
    }

    /** Loads the cookies of the job package's cookie filter into the table, if there is such a filter. */
    @Override
    public final void readFrom(SerializableJobPackage aJobPackage) {
        // When the package has no cookie filter, the method returns early and leaves the rows
        // already in the table as they are.
        CookieFilter cookieFilter = (CookieFilter)aJobPackage.getFilterByType(CookieFilter.class);
        if (cookieFilter == null) {
            return;
        }
        List cookies = cookieFilter.getCookies();
        cookieModel.setCookies(cookies);
        // Loading replaces the rows, so the move buttons are recomputed against the new row count.
        updateButtons();
    }

    /** Adds the cookies of the table to the job package, creating a cookie filter if needed. */
    @Override
    public final void writeTo(SerializableJobPackage aJobPackage) {
        // A filter is only created when at least one cookie exists. An empty table with no filter
        // therefore leaves the package unchanged.
        CookieFilter cookieFilter = (CookieFilter)aJobPackage.getFilterByType(CookieFilter.class);
        List cookies = cookieModel.getCookies();
        if (cookies.size() > 0) {
            if (cookieFilter == null) {
                cookieFilter = new CookieFilter();
                aJobPackage.addFilter(cookieFilter);
            }
            // An existing filter also receives the table's cookies through addCookies.
            cookieFilter.addCookies(cookies);
        }
    }

    /**
     * Checks the cookies and returns the error messages found.
     * @see JobPackageStore#validateInput()
     */
    @Override
    public final List validateInput() {
        Validator validator = new Validator();
        List cookies = cookieModel.getCookies();

        // Messages use zero-based row indexes, so an empty name in the third row gives "Invalid
        // Cookie 2: Empty Cookie Name is not allowed.". Value and path are not checked and may be
        // empty.
        for (int i = 0; i < cookies.size(); i++) {
              Cookie cookie = (Cookie)cookies.get(i);
              validator.checkNotEmpty(cookie.getName(), "Invalid Cookie " + i + ": Empty Cookie Name is not allowed.");
              validator.checkNotEmpty(cookie.getDomain(), "Invalid Cookie " + i + ": Empty Cookie Domain is not allowed.");
        }

        // Returns the messages the validator collected for all rows.
        return validator.getErrors();
    }

    /** Disable MoveUp-Button */
    private void disableMoveUp() {
        moveUpButton.setEnabled(false);
    }

    /** Disable MoveDown-Button */
    private void disableMoveDown() {
        moveDownButton.setEnabled(false);
    }

    /** Updates the move-actionbuttons to be enabled/disabled */
    public final void updateButtons() {
        // getSelectedRow gives -1 when nothing is selected, and the upper bound also catches a
        // selection left pointing past the end after rows were removed.
        int row = cookieTable.getSelectedRow();
        if (row < 0 || row >= cookieTable.getRowCount()) {
            disableMoveUp();
            disableMoveDown();
            return;
        }

        // Example with three rows: row 0 disables Move Up and enables Move Down, and row 2 does
        // the reverse. With a single row, both buttons are disabled.
        if (row == 0) {
            disableMoveUp();
        } else {
            moveUpButton.setEnabled(true);
        }

        // The last row is the one whose next index equals the row count, so it cannot move further
        // down.
        if (row + 1 == cookieTable.getRowCount()) {
            disableMoveDown();
        } else {
            moveDownButton.setEnabled(true);
        }
    }

    /** Selects a specified row (adds the row to current selection).
     * @param aRow The row to select */
    void selectRow(int aRow) {
        // setSelectionInterval(aRow, aRow) makes aRow the only selected row, which is what the
        // add, move and remove listeners rely on.
        ListSelectionModel lsm = cookieTable.getSelectionModel();
        lsm.setSelectionInterval(aRow, aRow);
        cookieTable.setSelectionModel(lsm);
        // Repaints so the new highlight shows at once, even after fireTableDataChanged has rebuilt
        // the rows.
        cookieTable.repaint();
    }
}
