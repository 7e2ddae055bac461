/*
 * Loads the content-check rules of a job package into a reorderable list, edits the one selected
 * rule in the settings fields, and writes the list back as a new ContentFilter. readFrom appends
 * one ContentFilterItem per rule; when exactly one row is selected, valueChanged copies its rule
 * into the fields and stores it in selectedConfig, the only link between fields and rule.
 * applyEdits copies the fields back into selectedConfig and is called by validateInput, focusLost,
 * openRegExpEditor and the four static apply handlers. The other static handlers take the panel as
 * an argument and change ruleModel and the selection of ruleList.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import com.dradavex.darcy.desktop.gui.SingleInstance;
import com.dradavex.darcy.desktop.gui.common.RegExpEditorDialog;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageStore;
import com.dradavex.darcy.desktop.gui.services.ReorderableListModel;
import com.dradavex.darcy.desktop.gui.services.Validator;
import com.dradavex.darcy.desktop.gui.help.HelpBinder;
import com.dradavex.darcy.desktop.gui.help.HelpTopic;

import de.phleisch.app.itsucks.filter.download.impl.ContentFilter;
import de.phleisch.app.itsucks.filter.download.impl.ContentFilter.ContentFilterConfig;
import de.phleisch.app.itsucks.filter.download.impl.ContentFilter.ContentFilterConfig.Action;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Edits the ordered rules of a job package's ContentFilter: each rule searches the downloaded
 * content for a regular expression and, on match and on no match, lets the download go on or
 * aborts it. The settings below the list edit only the single selected rule.
 */
public final class ReplyContentRulesPanel extends JPanel implements JobPackageStore {
    private static final long serialVersionUID = 1L;

    /**
     * Index 0 lets the download go on, index 1 aborts it.
     */
    private NamedValue[] choices = {new NamedValue("No action", Action.ACCEPT),
            new NamedValue("Abort download", Action.REJECT)};
    /**
     * Holds only ContentFilterItem elements.
     */
    ReorderableListModel ruleModel = new ReorderableListModel();
    /**
     * The rule shown in the settings fields, or null while zero or several rows are selected.
     */
    ContentFilterConfig selectedConfig;
    JList ruleList = new JList();
    JPanel settingsPanel = new JPanel();
    JTextField nameField = new JTextField();
    JTextArea descriptionArea = new JTextArea(2, 20);
    JTextArea patternArea = new JTextArea(3, 20);
    /**
     * Both combos share the choices array, so in each of them index 0 means ACCEPT and index 1
     * means REJECT; valueChanged and applyEdits depend on that order.
     */
    JComboBox matchCombo = new JComboBox(choices);
    JComboBox noMatchCombo = new JComboBox(choices);
    private JButton helpButton = new JButton();

    /**
     * Builds and lays out the components only; the list stays empty until readFrom fills it.
     */
    public ReplyContentRulesPanel() {
        initComponents();
    }

    private void initComponents() {
        JLabel infoLabel = new JLabel("Add here filters that check the content of each reply by Regular Expressions.");
        JScrollPane ruleScroll = new JScrollPane(ruleList);
        JButton addButton = new JButton("Add");
        JButton removeButton = new JButton("Remove");
        JButton moveUpButton = new JButton("Move Up");
        JButton moveDownButton = new JButton("Move Down");
        JButton applyButton = new JButton("Apply");
        JButton regExpEditorButton = new JButton("RegExp Editor");
        JLabel nameLabel = new JLabel("Name:");
        JLabel descriptionLabel = new JLabel("Description:");
        JLabel patternLabel = new JLabel("Match:");
        JLabel matchLabel = new JLabel("Match Success:");
        JLabel noMatchLabel = new JLabel("Match Fail:");
        JScrollPane descriptionScroll = new JScrollPane(descriptionArea);
        JScrollPane patternScroll = new JScrollPane(patternArea);

        // The list is bound to ruleModel, so rows added, removed or moved in the model show at
        // once.
        ruleList.setModel(ruleModel);
        ruleList.addListSelectionListener(new SelectionForwarder(this));
        addButton.addActionListener(new AddRuleListener(this));
        removeButton.addActionListener(new RemoveRuleListener(this));
        moveUpButton.addActionListener(new MoveRuleUpListener(this));
        moveDownButton.addActionListener(new MoveRuleDownListener(this));
        settingsPanel.setBorder(BorderFactory.createTitledBorder("Filter Settings"));
        // A JTextField fires an action event on Enter, so the name field is wired both to Enter
        // and to focus loss.
        nameField.addActionListener(new ApplyEditsActionListener(this));
        nameField.addFocusListener(new FocusForwarder(this));
        descriptionArea.setLineWrap(true);
        descriptionArea.addFocusListener(new ApplyDescriptionFocusListener(this));
        patternArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        patternArea.setLineWrap(true);
        patternArea.addFocusListener(new ApplyPatternFocusListener(this));
        regExpEditorButton.setMargin(new Insets(2, 4, 2, 4));
        regExpEditorButton.addActionListener(new OpenRegExpEditorListener(this));
        // JComboBox also fires action events when its selection is set from code, as valueChanged
        // does; the guard there keeps those from writing into a rule.
        matchCombo.addActionListener(new ApplyEditsActionListener(this));
        noMatchCombo.addActionListener(new ApplyEditsActionListener(this));
        applyButton.addActionListener(new ApplyEditsButtonListener(this));
        // The icon is read from the classpath root; if it is absent getResource returns null and
        // the ImageIcon constructor throws, so the panel cannot be built.
        helpButton.setIcon(new ImageIcon(getClass().getResource("/help-icon.png")));
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        helpButton.setMargin(new Insets(2, 2, 2, 2));

        GroupLayout settingsLayout = new GroupLayout(settingsPanel);
        settingsPanel.setLayout(settingsLayout);
        settingsLayout.setAutocreateGaps(true);
        settingsLayout.setAutocreateContainerGaps(true);
        // Two columns: labels right-aligned in the first, fields in the second; the combos have
        // minimum and maximum equal to their preferred width of 160, so they do not stretch.
        settingsLayout.setHorizontalGroup(settingsLayout.createSequentialGroup()
                .add(settingsLayout.createParallelGroup(GroupLayout.TRAILING)
                        .add(nameLabel).add(descriptionLabel).add(patternLabel).add(matchLabel).add(noMatchLabel))
                .add(settingsLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(nameField).add(descriptionScroll).add(patternScroll)
                        .add(2, settingsLayout.createSequentialGroup().add(regExpEditorButton).add(applyButton))
                        .add(matchCombo, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .add(noMatchCombo, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)));
        // One row per label and field; single-line rows align on their baseline, the text areas on
        // their top edge.
        settingsLayout.setVerticalGroup(settingsLayout.createSequentialGroup()
                .add(settingsLayout.createParallelGroup(GroupLayout.BASELINE).add(nameLabel).add(nameField))
                .add(settingsLayout.createParallelGroup(GroupLayout.LEADING).add(descriptionLabel).add(descriptionScroll))
                .add(settingsLayout.createParallelGroup(GroupLayout.LEADING).add(patternLabel).add(patternScroll))
                .add(settingsLayout.createParallelGroup(GroupLayout.BASELINE).add(regExpEditorButton).add(applyButton))
                .add(settingsLayout.createParallelGroup(GroupLayout.BASELINE).add(matchLabel).add(matchCombo))
                .add(settingsLayout.createParallelGroup(GroupLayout.BASELINE).add(noMatchLabel).add(noMatchCombo)));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutocreateContainerGaps(true);
        // The stretchable gap pushes the help button to the right edge; the four buttons sit in a
        // non-resizable parallel group with unbounded maximum, so they all take the width of the
        // widest.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().add(infoLabel)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(helpButton))
                .add(layout.createSequentialGroup().add(ruleScroll).addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                                .add(addButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(removeButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(moveUpButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(moveDownButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .add(settingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // The list starts at 120 pixels high and takes any extra height, while the settings panel
        // is held at its preferred height.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.TRAILING).add(helpButton).add(infoLabel))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                        .add(layout.createSequentialGroup().add(addButton).addPreferredGap(LayoutStyle.RELATED)
                                .add(removeButton).addPreferredGap(LayoutStyle.RELATED).add(moveUpButton)
                                .addPreferredGap(LayoutStyle.RELATED).add(moveDownButton))
                        .add(ruleScroll, GroupLayout.PREFERRED_SIZE, 120, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(settingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        // Starts with no rule selected, so the settings cannot be edited yet.
        SingleInstance.setEnabledRecursive(settingsPanel, false);
        HelpBinder.enableButtonHelp(helpButton, HelpTopic.JOB_PACKAGE_EDIT_REPLY_CONTENT_FILTERS);
    }

    /**
     * Appends an item for each rule of the package's ContentFilter, in order.
     */
    @Override
    public final void readFrom(SerializableJobPackage sjp) {
        // A package without a filter of this type gives null, and the list is left as it was.
        ContentFilter filter = (ContentFilter) sjp.getFilterByType(ContentFilter.class);
        if (filter != null) {
            for (ContentFilterConfig config : filter.getContentFilterConfigList()) {
                // Items are appended to what the model already holds; nothing is cleared first, so
                // reading a second package adds its rules after the first's.
                ruleModel.addElement(new ContentFilterItem(this, config));
            }
        }
    }

    /**
     * Adds a ContentFilter with the rules in list order, only when the list is not empty.
     */
    @Override
    public final void writeTo(SerializableJobPackage sjp) {
        // With no rules no filter is added at all, rather than an empty one.
        if (ruleModel.getSize() > 0) {
            ContentFilter filter = new ContentFilter();
            for (int i = 0; i < ruleModel.getSize(); i++) {
                // Rules go in list order, so moving a row up or down changes the order in the
                // saved filter.
                filter.addContentFilterConfig(((ContentFilterItem) ruleModel.get(i)).getConfig());
            }
            sjp.addFilter(filter);
        }
    }

    /**
     * Every rule's pattern must be a valid regular expression; rule numbers start at 0.
     */
    @Override
    public final List validateInput() {
        // Pushes text still in the fields into the selected rule first, so a pattern typed but not
        // yet applied is checked too.
        applyEdits();
        Validator validator = new Validator();
        for (int i = 0; i < ruleModel.getSize(); i++) {
            // Numbers count from 0 in list order: with three rules, a bad pattern in the third is
            // reported as filter 2.
            validator.checkRegex(((ContentFilterItem) ruleModel.get(i)).getConfig().getPattern(),
                    "Invalid Reply Content Filter " + i + ": the pattern is not a valid Regular Expression.");
        }
        return validator.getErrors();
    }

    /**
     * Copies the settings fields into the selected rule and repaints its row.
     */
    final void applyEdits() {
        ContentFilterConfig config = selectedConfig;
        // Null while zero or several rows are selected, or while valueChanged reloads the fields,
        // so nothing is written then.
        if (config == null) {
            return;
        }
        config.setName(nameField.getText());
        config.setDescription(descriptionArea.getText());
        config.setPattern(patternArea.getText());
        // Each combo item is a NamedValue from choices whose value is an Action.
        config.setMatchAction((Action) ((NamedValue) matchCombo.getSelectedItem()).getValue());
        config.setNoMatchAction((Action) ((NamedValue) noMatchCombo.getSelectedItem()).getValue());
        // With selectedConfig set only for a single selection, the selected index is that rule's
        // row; notifying it makes the list repaint the row.
        int index = ruleList.getSelectedIndex();
        ruleModel.notifyChanged(index, index);
    }

    /**
     * Loads the single selected rule into the settings fields; any other selection clears and
     * disables them.
     */
    final void valueChanged(ListSelectionEvent event) {
        // While the selection is still being adjusted nothing is reloaded; only the final event
        // counts.
        if (event.getValueIsAdjusting()) {
            return;
        }
        // Cleared before the fields are touched: setSelectedIndex below makes the combos fire
        // action events, and with selectedConfig null any applyEdits they lead to returns at once
        // instead of writing half-loaded fields into a rule.
        selectedConfig = null;
        Object[] selected = ruleList.getSelectedValues();
        boolean single = selected.length == 1;
        SingleInstance.setEnabledRecursive(settingsPanel, single);
        // For zero or several rows a fresh ContentFilterConfig is read only for its default
        // actions; it is never stored.
        ContentFilterConfig config = single ? ((ContentFilterItem) selected[0]).getConfig() : new ContentFilterConfig();
        // Setting null text empties the component.
        nameField.setText(single ? config.getName() : null);
        descriptionArea.setText(single ? config.getDescription() : null);
        patternArea.setText(single ? config.getPattern() : null);
        // REJECT selects index 1; ACCEPT or any other value, null included, selects index 0.
        matchCombo.setSelectedIndex(config.getMatchAction() == Action.REJECT ? 1 : 0);
        noMatchCombo.setSelectedIndex(config.getNoMatchAction() == Action.REJECT ? 1 : 0);
        // Set last, once every field shows this rule, so later edits are written into it.
        selectedConfig = single ? config : null;
    }

    /**
     * Focus loss on a settings field copies the fields into the selected rule.
     */
    final void focusLost(FocusEvent event) {
        applyEdits();
    }

    /**
     * Appends a new rule and selects it.
     */
    static void addRule(ReplyContentRulesPanel panel, ActionEvent event) {
        // The new rule starts from a default ContentFilterConfig; it is selected and scrolled into
        // view, which changes the list selection to it.
        ContentFilterItem item = new ContentFilterItem(panel, new ContentFilterConfig());
        panel.ruleModel.addElement(item);
        panel.ruleList.setSelectedValue(item, true);
    }

    static void removeSelectedRules(ReplyContentRulesPanel panel, ActionEvent event) {
        // getSelectedIndices returns the indices in increasing order.
        int[] selected = panel.ruleList.getSelectedIndices();
        // Removes from the highest index down so earlier removals do not shift rows still to go:
        // for rows 1 and 3, removing 1 first would move old row 3 to 2 and the wrong row would be
        // removed.
        for (int i = selected.length - 1; i >= 0; i--) {
            panel.ruleModel.remove(selected[i]);
        }
    }

    static void moveRuleUp(ReplyContentRulesPanel panel, ActionEvent event) {
        moveRule(panel, -1);
    }

    static void moveRuleDown(ReplyContentRulesPanel panel, ActionEvent event) {
        moveRule(panel, 1);
    }

    /**
     * Moves the first selected row by one place and keeps it selected; the ends stay put.
     */
    private static void moveRule(ReplyContentRulesPanel panel, int direction) {
        // The lowest selected index, or -1 with no selection; with several rows selected only that
        // one moves.
        int index = panel.ruleList.getSelectedIndex();
        // The target must stay in range: with three rules, moving row 2 down gives 3, which is not
        // below the size, so nothing happens; moving row 0 up gives -1 and is skipped too.
        if (index >= 0 && index + direction >= 0 && index + direction < panel.ruleModel.getSize()) {
            Object selected = panel.ruleModel.get(index);
            panel.ruleModel.move(index, direction);
            // Selecting by value follows the item to its new row and replaces any multiple
            // selection with that item alone.
            panel.ruleList.setSelectedValue(selected, true);
        }
    }

    /**
     * These four apply handlers all do the same, copying the fields into the selected rule; the
     * event is not used.
     */
    static void applyEditsOnAction(ReplyContentRulesPanel panel, ActionEvent event) {
        panel.applyEdits();
    }

    static void applyEditsOnButton(ReplyContentRulesPanel panel, ActionEvent event) {
        panel.applyEdits();
    }

    static void applyDescriptionEdits(ReplyContentRulesPanel panel, FocusEvent event) {
        panel.applyEdits();
    }

    static void applyPatternEdits(ReplyContentRulesPanel panel, FocusEvent event) {
        panel.applyEdits();
    }

    /**
     * Edits the pattern in the Regular Expression editor; only an accepted dialog changes it.
     */
    static void openRegExpEditor(ReplyContentRulesPanel panel, ActionEvent event) {
        // The panel must sit in a window whose root pane's parent is a Dialog, since it is cast to
        // one; the editor opens modal over it.
        RegExpEditorDialog dialog = new RegExpEditorDialog((Dialog) panel.getRootPane().getParent(), true);
        dialog.setRegExp(panel.patternArea.getText());
        // A modal dialog blocks here until it is closed.
        dialog.setVisible(true);
        // A cancelled editor leaves both the pattern field and the rule untouched.
        if (dialog.isAccepted()) {
            panel.patternArea.setText(dialog.getRegExp());
            // Writes the new pattern into the rule at once instead of waiting for focus loss.
            panel.applyEdits();
        }
    }
}
