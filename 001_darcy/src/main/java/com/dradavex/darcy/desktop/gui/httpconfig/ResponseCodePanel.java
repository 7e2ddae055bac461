/*
 * Edits the per-host HTTP response code rules that a job package keeps in a
 * ChangeHttpResponseCodeBehaviourFilter, shown as a table. readFrom loads the filter's configs
 * into the model, and the user changes rows through the Add, Remove, Move Up and Move Down
 * listeners. writeTo collects the rows back into configs and adds them to the package's filter.
 * The listeners work directly on this panel's package-private model, table and helpButton fields.
 * Each listener finishes with selectRow and updateButtons, which keep the move buttons in step
 * with the selected row.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import de.phleisch.app.itsucks.filter.download.http.impl.ChangeHttpResponseCodeBehaviourFilter;
import de.phleisch.app.itsucks.filter.download.http.impl.ChangeHttpResponseCodeBehaviourFilter.HttpResponseCodeBehaviourHostConfig;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import com.dradavex.darcy.desktop.gui.jobs.JobPackageStore;
import com.dradavex.darcy.desktop.gui.services.Validator;

import java.awt.Insets;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public final class ResponseCodePanel extends JPanel implements JobPackageStore {

    private static final long serialVersionUID = 1L;
    /**
     * Package-private so the row listeners in this package can change rows directly. It is created
     * before initComponents because initComponents binds it to the table.
     */
    ResponseCodeBehaviourTableModel model;

    public ResponseCodePanel() {
        model = new ResponseCodeBehaviourTableModel();
        initComponents();
        // Must follow initComponents, which creates helpButton.
        com.dradavex.darcy.desktop.gui.help.HelpBinder.enableButtonHelp(helpButton, com.dradavex.darcy.desktop.gui.help.HelpTopic.JOB_PACKAGE_EDIT_HRC_SETTINGS );
    }

    @Override
    public void readFrom(SerializableJobPackage pkg) {
        ChangeHttpResponseCodeBehaviourFilter responseBehaviourFilter = (ChangeHttpResponseCodeBehaviourFilter) pkg.getFilterByType(ChangeHttpResponseCodeBehaviourFilter.class);
        // A package without this filter leaves the table and the button states as they were.
        if (responseBehaviourFilter == null) {
            return;
        }

        model.loadConfigs(responseBehaviourFilter.getConfigList());

        // Refreshes the move buttons for whatever selection the table has after loading.
        updateButtons();
    }

    @Override
    public void writeTo(SerializableJobPackage pkg) {

        ChangeHttpResponseCodeBehaviourFilter responseBehaviourFilter =
                (ChangeHttpResponseCodeBehaviourFilter) pkg.getFilterByType(
                ChangeHttpResponseCodeBehaviourFilter.class);

        // Configs come back in table row order and are appended to the filter in that order.
        List<HttpResponseCodeBehaviourHostConfig> confList = model.collectConfigs();
        // With no rows, no filter is created and an existing filter is not changed.
        if (confList.size() > 0) {
            // The filter is created and added to the package only when there is at least one
            // config to put in it.
            if (responseBehaviourFilter == null) {
                responseBehaviourFilter = new ChangeHttpResponseCodeBehaviourFilter();
                pkg.addFilter(responseBehaviourFilter);
            }

            for (HttpResponseCodeBehaviourHostConfig hostConfig : confList) {
                responseBehaviourFilter.addConfig(hostConfig);
            }
        }
    }

    @Override
    public List validateInput() {
        Validator validator = new Validator();

        // The validator is handed to the model before collectConfigs runs, and the validator's
        // error list is what this method returns.
        model.setErrorCollector(validator);

        // check regexps
        List<HttpResponseCodeBehaviourHostConfig> confList = model.collectConfigs();
        // i is zero-based, so a bad expression in the first row is reported as "Invalid HTTP
        // Response Behavior 0: ...".
        for (int i = 0; i < confList.size(); i++) {

            HttpResponseCodeBehaviourHostConfig hostConfig = confList.get(i);

            validator.checkRegex(hostConfig.getHostnameRegexp(),
                    "Invalid HTTP Response Behavior "
                    + i + ": Invalid reg exp ["
                    + hostConfig.getHostnameRegexp() + "].");
        }

        return validator.getErrors();
    }

    /**
     * Creates the form components, lays them out and sets up the table model.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        helpButton = new JButton();
        buttonPanel = new JPanel();
        addButton = new JButton();
        removeButton = new JButton();
        moveUpButton = new JButton();
        moveDownButton = new JButton();
        scrollPane = new JScrollPane();
        table = new JTable();
        descriptionLabel = new JLabel();

        helpButton.setIcon(new ImageIcon(getClass().getResource("/help-icon.png"))); // NOI18N
        // The button starts flat; ResponseCodeHoverListener fills its content area only while the
        // mouse is over it.
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        helpButton.setIconTextGap(0);
        helpButton.setMargin(new Insets(2, 2, 2, 2));
        helpButton.addMouseListener(new ResponseCodeHoverListener(ResponseCodePanel.this));

        addButton.setText("Add");
        addButton.setMargin(new Insets(2, 4, 2, 4));
        // Every listener gets this panel as its owner, so all of them act on the same model and
        // table.
        addButton.addActionListener(new AddRowListener(ResponseCodePanel.this));

        removeButton.setText("Remove");
        removeButton.setMargin(new Insets(2, 4, 2, 4));
        removeButton.addActionListener(new RemoveRowListener(ResponseCodePanel.this));

        moveUpButton.setText("Move Up");
        moveUpButton.addActionListener(new MoveUpListener(ResponseCodePanel.this));

        moveDownButton.setText("Move Down");
        moveDownButton.setHorizontalTextPosition(SwingConstants.CENTER);
        moveDownButton.setMargin(new Insets(2, 2, 2, 2));
        moveDownButton.addActionListener(new MoveDownListener(ResponseCodePanel.this));

        table.setModel(model);
        // Column dragging is off, so view columns stay in model order; AddRowListener edits view
        // column 0 as the first column.
        table.getTableHeader().setReorderingAllowed(false);
        scrollPane.setViewportView(table);
        table.addMouseListener(new ResponseCodeTableClickListener(ResponseCodePanel.this));
        // With single selection, RemoveRowListener removes one row at a time, and the move
        // listeners' exactly-one-row check passes whenever a row is selected.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // The table takes all extra width, from a preferred 458 pixels. The four buttons share one
        // column as wide as the widest of them.
        buttonPanelLayout.setHorizontalGroup(
                buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 458, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(moveDownButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(moveUpButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(addButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(removeButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        // The table keeps a fixed height of 199 pixels. Add and Remove sit at the top and Move Up
        // and Move Down at the bottom, with a stretchable gap between the two pairs.
        buttonPanelLayout.setVerticalGroup(
                buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(buttonPanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(buttonPanelLayout.createSequentialGroup()
                .addComponent(addButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(removeButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(moveUpButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(moveDownButton))
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        descriptionLabel.setText("Define here special behavior depending on the server's response.");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The description label and the help button share the top row, with a stretchable gap
        // pushing the help button to the right edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(descriptionLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(helpButton)))
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(helpButton)
                .addComponent(descriptionLabel))
                .addGap(6, 6, 6)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(74, Short.MAX_VALUE))
        );
        // The model is given its table before the five columns are added, and the headers appear
        // in this order.
        model.setTable(table);
        model.addColumn("Host Name");
        model.addColumn("Status Code (start)");
        model.addColumn("Status Code (end)");
        model.addColumn("Action");
        model.addColumn("Delay");

        // Width shares for the five columns in order; they sum to 1.0 (0.24 + 0.23 + 0.23 + 0.2 +
        // 0.1).
        ResponseCodeBehaviourTableModel.setColumnWidths(table, 0.24d, 0.23d, 0.23d, 0.2d, 0.1d);
    }// </editor-fold>
    // Variables declaration
    JButton helpButton;
    private JButton addButton;
    private JButton moveDownButton;
    private JButton moveUpButton;
    /**
     * Package-private so the listeners can read the selection, stop edits, scroll and start
     * editing.
     */
    JTable table;
    private JLabel descriptionLabel;
    private JPanel buttonPanel;
    private JButton removeButton;
    private JScrollPane scrollPane;

    // End of variables declaration
    private void disableMoveUp() {
        this.moveUpButton.setEnabled(false);
    }

    private void disableMoveDown() {
        this.moveDownButton.setEnabled(false);
    }

    /**
     * Enables Move Up unless the first row is selected, and Move Down unless the last row is; with
     * no valid selection, both are disabled. Add and Remove are never changed here. In a three-row
     * table, row 0 gives up off and down on, row 1 gives both on, and row 2 gives up on and down
     * off.
     */
    public void updateButtons() {
        int index = this.table.getSelectedRow();
        // getSelectedRow returns -1 when nothing is selected. The upper bound also catches a stale
        // index that is beyond the current row count.
        if (index < 0 || index >= this.table.getRowCount()) {
            disableMoveUp();
            disableMoveDown();
            return;
        }

        if (index == 0) { // disable moveup
            disableMoveUp();
        } else {
            moveUpButton.setEnabled(true);
        }

        // In a one-row table, index 0 is both first and last, so both buttons end up disabled.
        if (index + 1 == this.table.getRowCount()) { // disable movedown
            disableMoveDown();
        } else {
            moveDownButton.setEnabled(true);
        }
    }

    /**
     * Replaces any selection with just the given row, as an interval from index to index. The
     * listeners call this after every change to the rows.
     */
    void selectRow(int index) {
        ListSelectionModel selectionModel = this.table.getSelectionModel();
        selectionModel.setSelectionInterval(index, index);
        this.table.setSelectionModel(selectionModel);
        this.table.repaint();
    }
}
