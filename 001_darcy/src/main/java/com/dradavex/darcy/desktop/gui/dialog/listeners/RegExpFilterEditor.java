/*
 * Edits the ordered regular-expression rules of a job package's RegExpJobFilter in a Swing panel.
 * readFrom wraps each rule in a RegExpFilterRuleView and appends it to ruleModel, which backs
 * ruleList, and writeTo hands the rules back in list order. Selecting exactly one row lets
 * RuleSelectionListener load that rule into the settings fields and record it in selectedRule.
 * applyRuleEdits, called by the description and pattern focus listeners and after the RegExp
 * editor dialog is accepted, writes the fields back into that rule. addRule and the move helpers
 * set the list selection afterwards, which makes RuleSelectionListener reload the fields.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import com.dradavex.darcy.desktop.gui.SingleInstance;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageStore;
import com.dradavex.darcy.desktop.gui.services.ReorderableListModel;
import com.dradavex.darcy.desktop.gui.help.HelpBinder;
import com.dradavex.darcy.desktop.gui.help.HelpTopic;

import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter;
import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter.RegExpFilterAction;
import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter.RegExpFilterRule;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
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
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Fields left package-private are read and written directly by listener classes in this package,
 * such as RuleSelectionListener and OpenRegExpEditorButtonListener.
 */
public final class RegExpFilterEditor extends JPanel implements JobPackageStore {
    private static final long serialVersionUID = 9062521650244140654L;
    /**
     * Holds only RegExpFilterRuleView elements, because writeTo casts every element back to that
     * type.
     */
    ReorderableListModel ruleModel;
    /**
     * The rule currently loaded into the settings fields. It is null while no single row is
     * selected, and while RuleSelectionListener is still filling the fields; applyRuleEdits does
     * nothing while it is null.
     */
    RegExpFilterRule selectedRule;
    /**
     * Combo entries in a fixed order. RuleSelectionListener selects index 0 for a null accept
     * flag, 1 for true and 2 for false, so this order must match those indices. applyRuleEdits
     * casts the chosen entry's getValue() to Boolean and passes it to setAccept, so No change sets
     * the flag to null. Both combos receive the same three instances.
     */
    private NamedValue[] choices = {new NamedValue("No change", null), new NamedValue("Accept", Boolean.TRUE),
            new NamedValue("Reject", Boolean.FALSE)};
    private JLabel descriptionLabel;
    private JLabel matchLabel;
    private JScrollPane descriptionScroll;
    JTextArea descriptionArea;
    JTextField matchSuccessPriorityField;
    JComboBox matchSuccessCombo;
    JTextField nameField;
    private JLabel nameLabel;
    JTextField matchFailPriorityField;
    JComboBox matchFailCombo;
    private JButton regExpEditorButton;
    /**
     * Disabled as a whole while no single rule is selected.
     */
    JPanel filterSettingsPanel;
    private JScrollPane patternScroll;
    JTextArea patternArea;
    private JButton helpButton;
    private JLabel matchSuccessLabel;
    private JLabel matchFailLabel;
    private JButton addButton;
    private JLabel infoLabel;
    JList ruleList;
    private JButton moveDownButton;
    private JButton moveUpButton;
    private JScrollPane ruleListScroll;
    private JButton removeButton;

    /**
     * ruleModel must exist before initComponents, because initComponents installs it on ruleList;
     * selectedRule starts null so no edit is applied until a row is chosen.
     */
    public RegExpFilterEditor() {
        ruleModel = new ReorderableListModel();
        selectedRule = null;
        initComponents();
    }

    /**
     * Creates every widget and attaches its listeners, then lays out the settings panel and after
     * it the whole editor with GroupLayout. Last it fills both combos and leaves the settings
     * panel disabled until a rule is selected.
     */
    private void initComponents() {
        infoLabel = new JLabel();
        ruleListScroll = new JScrollPane();
        ruleList = new JList<>();
        addButton = new JButton();
        removeButton = new JButton();
        moveUpButton = new JButton();
        moveDownButton = new JButton();
        filterSettingsPanel = new JPanel();
        matchSuccessLabel = new JLabel();
        matchSuccessCombo = new JComboBox<>();
        matchSuccessPriorityField = new JTextField();
        nameLabel = new JLabel();
        nameField = new JTextField();
        descriptionScroll = new JScrollPane();
        descriptionArea = new JTextArea();
        descriptionLabel = new JLabel();
        patternScroll = new JScrollPane();
        patternArea = new JTextArea();
        matchLabel = new JLabel();
        regExpEditorButton = new JButton();
        matchFailCombo = new JComboBox<>();
        matchFailPriorityField = new JTextField();
        matchFailLabel = new JLabel();
        helpButton = new JButton();
        // The whole editor prefers 544 by 420 pixels; the layouts below share out that space.
        setPreferredSize(new Dimension(544, 420));
        infoLabel.setText("Add here special filters that match the Request by Regular Expressions.");
        ruleList.setModel(ruleModel);
        // Selection changes drive RuleSelectionListener, which loads the chosen rule into the
        // settings fields.
        ruleList.addListSelectionListener(new RuleSelectionListener(this));
        ruleListScroll.setViewportView(ruleList);
        addButton.setText("Add");
        // Side margins of 4 pixels keep the four side buttons compact.
        addButton.setMargin(new Insets(2, 4, 2, 4));
        addButton.addActionListener(new AddRegExpRuleListener(this));
        removeButton.setText("Remove");
        removeButton.setMargin(new Insets(2, 4, 2, 4));
        removeButton.addActionListener(new RemoveRegExpRuleListener(this));
        moveUpButton.setText("Move Up");
        moveUpButton.setMargin(new Insets(2, 4, 2, 4));
        moveUpButton.addActionListener(new MoveRegExpRuleUpListener(this));
        moveDownButton.setText("Move Down");
        moveDownButton.setMargin(new Insets(2, 4, 2, 4));
        moveDownButton.addActionListener(new MoveRegExpRuleDownListener(this));
        filterSettingsPanel.setBorder(BorderFactory.createTitledBorder("Filter Settings"));
        matchSuccessLabel.setText("Match Success:");
        matchSuccessCombo.addActionListener(new MatchSuccessComboListener(this));
        // Priority numbers are right-aligned.
        matchSuccessPriorityField.setHorizontalAlignment(SwingConstants.RIGHT);
        matchSuccessPriorityField.addFocusListener(new MatchSuccessPriorityFocusListener(this));
        nameLabel.setText("Name:");
        nameField.addActionListener(new ActionSourceHolder(this));
        nameField.addFocusListener(new NameFocusListener(this));
        descriptionArea.setColumns(20);
        descriptionArea.setFont(new Font("Tahoma", Font.PLAIN, 11));
        descriptionArea.setLineWrap(true);
        descriptionArea.setRows(2);
        descriptionArea.addFocusListener(new DescriptionFocusListener(this));
        descriptionScroll.setViewportView(descriptionArea);
        descriptionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        descriptionLabel.setText("Description:");
        patternArea.setColumns(20);
        // Monospaced so each character of a regular expression takes the same width.
        patternArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        patternArea.setLineWrap(true);
        patternArea.setRows(3);
        patternArea.setPreferredSize(new Dimension(164, 55));
        patternArea.addFocusListener(new PatternFocusListener(this));
        patternScroll.setViewportView(patternArea);
        matchLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        matchLabel.setText("Match:");
        regExpEditorButton.setText("RegExp Editor");
        regExpEditorButton.setMargin(new Insets(2, 4, 2, 4));
        // Opens the RegExp editor dialog on the current pattern text; see
        // OpenRegExpEditorButtonListener.
        regExpEditorButton.addActionListener(new OpenRegExpEditorButtonListener(this));
        matchFailCombo.addActionListener(new MatchFailComboListener(this));
        matchFailPriorityField.setHorizontalAlignment(SwingConstants.RIGHT);
        matchFailPriorityField.addFocusListener(new FocusLostListener(this));
        matchFailLabel.setText("Match Fail:");
        // This is the org.jdesktop.layout GroupLayout. add(n, n, n) inserts a fixed gap of n pixels.
        GroupLayout settingsLayout = new GroupLayout(filterSettingsPanel);
        filterSettingsPanel.setLayout(settingsLayout);
        // Horizontally the settings panel has two blocks. On top, a column of labels, the name
        // label after a 53-pixel indent, sits beside the name, description and pattern fields; the
        // description scroll starts at 422 pixels and may grow. Below, each match row has a combo
        // and a priority field of fixed 128-pixel width, and a stretchable gap pushes the RegExp
        // Editor button to the right edge.
        settingsLayout.setHorizontalGroup(
                settingsLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(settingsLayout.createSequentialGroup()
                                .add(settingsLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(settingsLayout.createSequentialGroup()
                                                .add(settingsLayout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(settingsLayout.createParallelGroup(GroupLayout.LEADING)
                                                                .add(settingsLayout.createSequentialGroup()
                                                                        .add(53, 53, 53).add(nameLabel))
                                                                .add(GroupLayout.TRAILING, descriptionLabel))
                                                        .add(GroupLayout.TRAILING, settingsLayout.createSequentialGroup().addContainerGap()
                                                                .add(matchLabel)))
                                                .add(6, 6, 6)
                                                .add(settingsLayout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(descriptionScroll, GroupLayout.DEFAULT_SIZE, 422,
                                                                Short.MAX_VALUE)
                                                        .add(nameField)
                                                        .add(patternScroll)))
                                        .add(settingsLayout.createSequentialGroup()
                                                .addContainerGap()
                                                .add(settingsLayout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(settingsLayout.createSequentialGroup()
                                                                .add(settingsLayout.createParallelGroup(GroupLayout.LEADING)
                                                                        .add(matchSuccessLabel)
                                                                        .add(GroupLayout.TRAILING, matchFailLabel))
                                                                .add(6, 6, 6)
                                                                .add(settingsLayout.createParallelGroup(GroupLayout.LEADING)
                                                                        .add(settingsLayout.createSequentialGroup()
                                                                                .add(matchFailCombo, GroupLayout.PREFERRED_SIZE, 128,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(LayoutStyle.RELATED)
                                                                                .add(matchFailPriorityField,
                                                                                        GroupLayout.PREFERRED_SIZE, 128,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                        .add(settingsLayout.createSequentialGroup()
                                                                                .add(matchSuccessCombo, GroupLayout.PREFERRED_SIZE, 128,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(LayoutStyle.RELATED)
                                                                                .add(matchSuccessPriorityField,
                                                                                        GroupLayout.PREFERRED_SIZE, 128,
                                                                                        GroupLayout.PREFERRED_SIZE)))
                                                                .add(0, 0, Short.MAX_VALUE))
                                                        .add(GroupLayout.TRAILING, settingsLayout.createSequentialGroup()
                                                                .add(0, 0, Short.MAX_VALUE)
                                                                .add(regExpEditorButton)))))
                                .addContainerGap()));
        // Vertically the rows run name, description at 29 pixels tall, pattern at 57, the RegExp
        // Editor button at 23, then match success and match fail, with 6-pixel gaps at top and
        // bottom; the name and match rows align label and field on a shared baseline.
        settingsLayout.setVerticalGroup(
                settingsLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, settingsLayout.createSequentialGroup()
                                .add(6, 6, 6)
                                .add(settingsLayout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(nameLabel)
                                        .add(nameField, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(settingsLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(descriptionScroll, GroupLayout.PREFERRED_SIZE, 29,
                                                GroupLayout.PREFERRED_SIZE)
                                        .add(descriptionLabel))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(settingsLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(matchLabel)
                                        .add(patternScroll, GroupLayout.PREFERRED_SIZE, 57,
                                                GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(regExpEditorButton, GroupLayout.PREFERRED_SIZE,
                                        23, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(settingsLayout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(matchSuccessLabel)
                                        .add(matchSuccessCombo, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .add(matchSuccessPriorityField, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(settingsLayout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(matchFailCombo, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(matchFailPriorityField, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .add(matchFailLabel))
                                .add(6, 6, 6)));
        // The icon is loaded from the classpath root; if the resource is absent getResource
        // returns null and the ImageIcon constructor throws, so the panel cannot be built.
        helpButton.setIcon(new ImageIcon(getClass().getResource("/help-icon.png")));
        // Only the icon is drawn: no button background and no focus border.
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        helpButton.setIconTextGap(0);
        helpButton.setMargin(new Insets(2, 2, 2, 2));
        helpButton.addMouseListener(new MouseHoverListener(this));
        GroupLayout editorLayout = new GroupLayout(this);
        setLayout(editorLayout);
        // The top row holds the info text with the help button pushed to the right. Below it the
        // rule list sits beside a column of the four buttons; the column is not resizable as a
        // group, but each button stretches to the column's width. The settings panel spans the
        // full width at the bottom.
        editorLayout.setHorizontalGroup(
                editorLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(editorLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(editorLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING, editorLayout.createSequentialGroup()
                                                .add(ruleListScroll).add(6, 6, 6)
                                                .add(editorLayout.createParallelGroup(GroupLayout.LEADING, false)
                                                        .add(moveUpButton, GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                                        .add(moveDownButton,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .add(removeButton, GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                                        .add(addButton, GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)))
                                        .add(GroupLayout.TRAILING, filterSettingsPanel,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(GroupLayout.TRAILING, editorLayout.createSequentialGroup()
                                                .add(infoLabel)
                                                .addPreferredGap(LayoutStyle.RELATED,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE)
                                                .add(helpButton)))));
        // Move Up and Move Down get equal widths.
        editorLayout.linkSize(new Component[] {moveDownButton, moveUpButton},
                GroupLayout.HORIZONTAL);
        // Vertically: the info row, a 12-pixel gap, the list beside the button stack, the settings
        // panel at its preferred height, and a trailing gap of at least 30 pixels that takes up
        // any remaining height.
        editorLayout.setVerticalGroup(editorLayout.createParallelGroup(GroupLayout.LEADING)
                .add(editorLayout.createSequentialGroup()
                        .add(editorLayout.createParallelGroup(GroupLayout.TRAILING)
                                .add(helpButton).add(infoLabel))
                        .add(12, 12, 12)
                        .add(editorLayout.createParallelGroup(GroupLayout.LEADING, false)
                                .add(editorLayout.createSequentialGroup()
                                        .add(addButton)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(removeButton)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(moveUpButton)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(moveDownButton))
                                .add(ruleListScroll,
                                        GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(filterSettingsPanel,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(30, Short.MAX_VALUE)));
        // Add and Remove share one height, and Move Up and Move Down share another.
        editorLayout.linkSize(new Component[] {addButton, removeButton},
                GroupLayout.VERTICAL);
        editorLayout.linkSize(new Component[] {moveDownButton, moveUpButton},
                GroupLayout.VERTICAL);
        // Adding the first item to an empty combo selects it, so both combos start on the No
        // change entry.
        for (NamedValue option : choices) {
            matchSuccessCombo.addItem(option);
            matchFailCombo.addItem(option);
        }
        // Nothing is selected yet, so the settings panel starts disabled; RuleSelectionListener
        // enables it when exactly one rule is selected.
        SingleInstance.setEnabledRecursive(filterSettingsPanel, false);
        HelpBinder.enableButtonHelp(helpButton, HelpTopic.JOB_PACKAGE_EDIT_REQUEST_FILTERS);
    }

    /**
     * Looks up the package's RegExpJobFilter by class; with none, the editor stays as it is.
     * Otherwise each rule, in the filter's order, is wrapped in a RegExpFilterRuleView and
     * appended after whatever ruleModel already holds.
     */
    @Override
    public final void readFrom(SerializableJobPackage sjp) {
        RegExpJobFilter filterByType;
        if ((filterByType = (RegExpJobFilter) sjp.getFilterByType(RegExpJobFilter.class)) != null) {
            ReorderableListModel model = this.ruleModel;
            // getFilterRules() is cast through the raw List type, so an element that is not a
            // RegExpFilterRule fails with ClassCastException inside the loop, not at the cast.
            for (RegExpFilterRule rule : (List<RegExpFilterRule>) (List) filterByType.getFilterRules()) {
                model.addElement(new RegExpFilterRuleView(this, rule));
            }
        }
    }

    /**
     * With an empty rule list the package is left unchanged and no filter is created. Otherwise
     * the package's existing RegExpJobFilter is reused, or a new one is created and added to the
     * package. Every rule is then passed to addFilterRule from first to last row, so rows A, B, C
     * give addFilterRule(A), then B, then C.
     */
    @Override
    public final void writeTo(SerializableJobPackage sjp) {
        RegExpJobFilter filterByType = (RegExpJobFilter) sjp.getFilterByType(RegExpJobFilter.class);
        int size;
        if ((size = ruleModel.getSize()) > 0) {
            if (filterByType == null) {
                filterByType = new RegExpJobFilter();
                sjp.addFilter(filterByType);
            }
            for (int i = 0; i < size; i++) {
                filterByType.addFilterRule(((RegExpFilterRuleView) ruleModel.get(i)).getRule());
            }
        }
    }

    @Override
    public final List validateInput() {
        return null;
    }

    /**
     * Copies every settings field into selectedRule, and acts only when a rule is loaded and
     * exactly one row is selected. Name, description and pattern text go to their setters as
     * typed, and the combos set both accept flags. Each priority field is parsed as an int; a
     * value that does not parse, such as abc, an empty field or 2.5, keeps the stored value and
     * writes it back, so a field showing abc over a stored 3 then shows 3. Finally the model is
     * told the selected row changed.
     */
    final void applyRuleEdits() {
        Object[] selectedValues = ruleList.getSelectedValues();
        if (this.selectedRule != null && selectedValues != null && selectedValues.length == 1) {
            RegExpFilterRule rule = this.selectedRule;
            rule.setName(nameField.getText());
            rule.setDescription(descriptionArea.getText());
            rule.setPattern(patternArea.getText());
            // The rule's existing action objects are changed in place.
            RegExpFilterAction matchAction = rule.getMatchAction();
            matchAction.setAccept((Boolean) ((NamedValue) matchSuccessCombo.getSelectedItem()).getValue());
            try {
                // Integer.parseInt also rejects surrounding spaces and values beyond the int
                // range, such as 2147483648; both land in the reset branch.
                matchAction.setPriorityChange(Integer.parseInt(matchSuccessPriorityField.getText()));
            } catch (NumberFormatException e) {
                matchSuccessPriorityField.setText(String.valueOf(matchAction.getPriorityChange()));
            }
            RegExpFilterAction noMatchAction = rule.getNoMatchAction();
            noMatchAction.setAccept((Boolean) ((NamedValue) matchFailCombo.getSelectedItem()).getValue());
            try {
                noMatchAction.setPriorityChange(Integer.parseInt(matchFailPriorityField.getText()));
            } catch (NumberFormatException e) {
                matchFailPriorityField.setText(String.valueOf(noMatchAction.getPriorityChange()));
            }
            // The guard above ensures a single selected row, and equal bounds report only that row
            // as changed.
            int selectedIndex = ruleList.getSelectedIndex();
            ruleModel.notifyChanged(selectedIndex, selectedIndex);
            return;
        }
    }

    /**
     * Appends a rule made by RegExpFilterRule's no-argument constructor, then selects it and
     * scrolls it into view. The selection change makes RuleSelectionListener load the new rule and
     * enable the settings panel. The event argument is not read.
     */
    static void addRule(RegExpFilterEditor editor, ActionEvent event) {
        RegExpFilterRuleView view = new RegExpFilterRuleView(editor, new RegExpFilterRule());
        editor.ruleModel.addElement(view);
        editor.ruleList.setSelectedValue(view, true);
    }

    /**
     * Removes every selected row; with nothing selected it changes nothing. JList returns the
     * selected indices in ascending order, so the loop starts at the last one. Example: with rows
     * 1 and 3 selected, row 3 goes first and then row 1; taking row 1 first would shift the old
     * row 3 down to index 2.
     */
    static void removeSelectedRules(RegExpFilterEditor editor, ActionEvent event) {
        int[] selectedIndices;
        if ((selectedIndices = editor.ruleList.getSelectedIndices()).length > 0) {
            // remove from the end so the remaining indices stay valid
            for (int i = selectedIndices.length - 1; i >= 0; i--) {
                editor.ruleModel.remove(selectedIndices[i]);
            }
        }
    }

    /**
     * Moves the selected row one place up. getSelectedIndex yields the lowest selected index, or
     * -1 with no selection, so the guard skips both an empty selection and the top row at index 0.
     * With several rows selected only the first moves. The element is read before the move and
     * reselected by value afterwards, because its index changes.
     */
    static void moveRuleUp(RegExpFilterEditor editor, ActionEvent event) {
        int selectedIndex;
        if ((selectedIndex = editor.ruleList.getSelectedIndex()) > 0) {
            Object selected = editor.ruleModel.get(selectedIndex);
            editor.ruleModel.move(selectedIndex, -1);
            editor.ruleList.setSelectedValue(selected, true);
        }
    }

    /**
     * Moves the selected row one place down. The guard needs a selection that is not the last row:
     * with 4 rows, indices 0 to 2 can move, while index 3 and -1 are skipped. As in moveRuleUp
     * only the lowest selected index counts, and the row is reselected by value after the move.
     */
    static void moveRuleDown(RegExpFilterEditor editor, ActionEvent event) {
        int selectedIndex;
        if ((selectedIndex = editor.ruleList.getSelectedIndex()) >= 0
                && selectedIndex < editor.ruleModel.getSize() - 1) {
            Object selected = editor.ruleModel.get(selectedIndex);
            editor.ruleModel.move(selectedIndex, 1);
            editor.ruleList.setSelectedValue(selected, true);
        }
    }
}
