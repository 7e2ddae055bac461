/*
 * Lays out a pattern tester: a text area for the regular expression, another for sample text, a
 * partial or full match choice, a result line and a Test button, under a description and a help
 * button. Pressing Test runs RegExpTestListener, which reads regExpArea, textArea and
 * partialMatchRadio and writes its verdict into resultLabel, which is why those fields are
 * package-private. Only the pattern text is exposed through getRegExp and setRegExp, and
 * RegExpEditorDialog uses them to pass a pattern in and out.
 */
package com.dradavex.darcy.desktop.gui.common;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.dradavex.darcy.desktop.gui.help.HelpBinder;
import com.dradavex.darcy.desktop.gui.help.HelpTopic;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public final class RegExpPanel extends javax.swing.JPanel {

    private static final long serialVersionUID = 1L;

    private ButtonGroup matchGroup;
    private JRadioButton fullMatchRadio;
    /**
     * This field is package-private so that HelpIconMouseListener can switch its background fill
     * on hover.
     */
    JButton helpButton;
    private JLabel settingsLabel;
    private JPanel settingsPanel;
    /**
     * RegExpTestListener sets this after each test whose pattern compiles; an invalid pattern
     * leaves the previous verdict showing.
     */
    JLabel resultLabel;
    JRadioButton partialMatchRadio;
    private JLabel regExpLabel;
    private JScrollPane regExpScroll;
    JTextArea regExpArea;
    private JLabel resultTitleLabel;
    private JLabel descriptionLabel;
    private JButton testButton;
    private JLabel textLabel;
    private JScrollPane textScroll;
    /**
     * Holds sample text for Test only; getRegExp and setRegExp never read or change it.
     */
    JTextArea textArea;

    public RegExpPanel() {
        matchGroup = new ButtonGroup();

        regExpLabel = new JLabel();
        regExpScroll = new JScrollPane();
        regExpArea = new JTextArea();
        textLabel = new JLabel();
        textScroll = new JScrollPane();
        textArea = new JTextArea();
        testButton = new JButton();
        resultTitleLabel = new JLabel();
        settingsPanel = new JPanel();
        partialMatchRadio = new JRadioButton();
        fullMatchRadio = new JRadioButton();
        resultLabel = new JLabel();
        settingsLabel = new JLabel();
        helpButton = new JButton();
        descriptionLabel = new JLabel();

        regExpLabel.setText("Reg Exp:");

        // Twenty columns and five rows set the preferred size. Line wrapping makes the area follow
        // the scroll pane's width, so a long pattern wraps instead of scrolling sideways, and the
        // wrap adds no characters to the text getRegExp returns.
        regExpArea.setColumns(20);
        regExpArea.setLineWrap(true);
        regExpArea.setRows(5);
        regExpScroll.setViewportView(regExpArea);

        textLabel.setText("Text:");

        textArea.setColumns(20);
        textArea.setLineWrap(true);
        textArea.setRows(5);
        textScroll.setViewportView(textArea);

        testButton.setText("Test");
        // The minimum, maximum and preferred sizes are all 65 x 23, so no layout can stretch or
        // shrink the button.
        testButton.setMaximumSize(new Dimension(65, 23));
        testButton.setMinimumSize(new Dimension(65, 23));
        testButton.setPreferredSize(new Dimension(65, 23));
        // The listener gets the whole panel because it reads three of its fields and writes a
        // fourth.
        testButton.addActionListener(new RegExpTestListener(this));

        resultTitleLabel.setText("Result:");

        // A titled border with an empty title draws just a frame around the radios.
        settingsPanel.setBorder(BorderFactory.createTitledBorder(""));

        matchGroup.add(partialMatchRadio);
        // Partial match is the default, so Test uses find until the user picks Full match.
        partialMatchRadio.setSelected(true);
        partialMatchRadio.setText("Partial match");
        // A zero border and margin remove the radio's padding, so both radios line up flush inside
        // the settings frame.
        partialMatchRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        partialMatchRadio.setMargin(new Insets(0, 0, 0, 0));

        matchGroup.add(fullMatchRadio);
        fullMatchRadio.setText("Full match");
        fullMatchRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        fullMatchRadio.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout gl_settingsPanel = new GroupLayout(settingsPanel);
        settingsPanel.setLayout(gl_settingsPanel);
        // The radios stack in one column, followed by a trailing gap of at least 295 px that can
        // grow, which keeps the settings box wide although its contents are narrow; 6 px gaps pad
        // the top and bottom.
        gl_settingsPanel
            .setHorizontalGroup(gl_settingsPanel
                .createParallelGroup(GroupLayout.LEADING)
                .add(
                    gl_settingsPanel.createSequentialGroup().addContainerGap()
                        .add(gl_settingsPanel.createParallelGroup(GroupLayout.LEADING).add(partialMatchRadio).add(fullMatchRadio))
                        .addContainerGap(295, Short.MAX_VALUE)));
        gl_settingsPanel.setVerticalGroup(gl_settingsPanel.createParallelGroup(GroupLayout.LEADING).add(
            gl_settingsPanel.createSequentialGroup().add(6, 6, 6).add(partialMatchRadio).addPreferredGap(LayoutStyle.RELATED)
                .add(fullMatchRadio).add(6, 6, 6)));

        resultLabel.setText(" ");

        settingsLabel.setText("Settings:");

        // The button shows only an icon, resolved from the classpath root. With the content area
        // unfilled and focus painting off, it looks like a bare icon until HelpIconMouseListener
        // fills it on hover.
        helpButton.setIcon(new ImageIcon(getClass().getResource("/help-icon.png")));
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        // A zero icon-text gap and 2 px margins keep the button tight around the icon.
        helpButton.setIconTextGap(0);
        helpButton.setMargin(new Insets(2, 2, 2, 2));
        helpButton.addMouseListener(new HelpIconMouseListener(this));

        descriptionLabel.setText("Edit and verify here your Regular Expressions.");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, a column of the four caption labels is followed by a 4 px gap, then a
        // column holding the settings panel, both scroll panes fixed at 396 px, and the result
        // label, which starts at 398 px and may grow. The Test button sits under them, and a
        // stretchable gap pushes the help button to the right edge of the description row.
        layout
            .setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.LEADING)
                .add(
                    layout
                        .createSequentialGroup()
                        .addContainerGap()
                        .add(
                            layout
                                .createParallelGroup(GroupLayout.LEADING)
                                .add(
                                    layout
                                        .createSequentialGroup()
                                        .add(
                                            layout
                                                .createParallelGroup(GroupLayout.LEADING)
                                                .add(
                                                    layout.createParallelGroup(GroupLayout.LEADING).add(regExpLabel)
                                                        .add(GroupLayout.TRAILING, textLabel))
                                                .add(GroupLayout.TRAILING, resultTitleLabel)
                                                .add(GroupLayout.TRAILING, settingsLabel)).add(4, 4, 4)
                                        .add(
                                            layout
                                                .createParallelGroup(GroupLayout.LEADING)
                                                .add(
                                                    layout
                                                        .createSequentialGroup()
                                                        .add(
                                                            layout
                                                                .createParallelGroup(GroupLayout.LEADING)
                                                                .add(settingsPanel, GroupLayout.PREFERRED_SIZE,
                                                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .add(
                                                                    layout
                                                                        .createParallelGroup(GroupLayout.LEADING)
                                                                        .add(GroupLayout.TRAILING, textScroll,
                                                                            GroupLayout.PREFERRED_SIZE, 396,
                                                                            GroupLayout.PREFERRED_SIZE)
                                                                        .add(regExpScroll, GroupLayout.PREFERRED_SIZE, 396,
                                                                            GroupLayout.PREFERRED_SIZE))
                                                                .add(resultLabel, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE))
                                                        .add(10, 10, 10)).add(
                                                    layout.createSequentialGroup().add(testButton, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .add(
                                    GroupLayout.TRAILING,
                                    layout.createSequentialGroup().add(descriptionLabel)
                                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(helpButton)))));
        // Vertically, the description and help button align on their bottom edges. Each caption
        // then sits level with its field: the sample area is fixed at 173 px, and the result row
        // shares a baseline, with the label held at 23 px. 6 px gaps surround Test.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout
                .createSequentialGroup().add(layout.createParallelGroup(GroupLayout.TRAILING).add(helpButton).add(descriptionLabel))
                .add(10, 10, 10)
                .add(
                    layout.createParallelGroup(GroupLayout.LEADING).add(regExpLabel).add(regExpScroll, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED)
                .add(
                    layout.createParallelGroup(GroupLayout.LEADING)
                        .add(textScroll, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE).add(textLabel))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(
                    layout.createParallelGroup(GroupLayout.LEADING)
                        .add(settingsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(settingsLabel)).addPreferredGap(LayoutStyle.RELATED)
                .add(
                    layout.createParallelGroup(GroupLayout.BASELINE).add(resultLabel, GroupLayout.PREFERRED_SIZE, 23,
                        GroupLayout.PREFERRED_SIZE).add(resultTitleLabel)).add(6, 6, 6)
                .add(testButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(6, 6, 6)));

        // No action listener is added to the help button here; what a click does comes from
        // HelpBinder for this topic.
        HelpBinder.enableButtonHelp(helpButton, HelpTopic.UTILITIES_REG_EXP_EDITOR);
    }

    /**
     * Returns the pattern exactly as typed, without checking it; the pattern is compiled only when
     * Test is pressed.
     */
    public final String getRegExp() {
        return regExpArea.getText();
    }

    /**
     * Replaces only the pattern text and leaves the sample text, match mode and last result as
     * they were; JTextArea.setText treats null like empty and clears the area.
     */
    public final void setRegExp(String regExp) {
        regExpArea.setText(regExp);
    }
}
