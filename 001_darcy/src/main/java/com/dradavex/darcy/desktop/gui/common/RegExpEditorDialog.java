/*
 * Wraps a RegExpPanel in a non-resizable dialog with Ok and Cancel buttons, so a caller can edit a
 * pattern and learn whether it was confirmed. The caller seeds the text with setRegExp, shows the
 * dialog, then reads isAccepted and getRegExp. Only the Ok listener sets accepted, and Ok, Cancel
 * and the close button all dispose the window. The pattern lives in the panel's text area, so it
 * can still be read after the dialog is disposed.
 */
package com.dradavex.darcy.desktop.gui.common;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.IconFile;

import org.jdesktop.layout.GroupLayout;

public final class RegExpEditorDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * This field is package-private so that RegExpOkListener can set it. Nothing here resets it,
     * so once Ok has been pressed a reused dialog keeps reporting true.
     */
    boolean accepted = false;

    private JPanel buttonPanel;
    private JButton cancelButton;
    private RegExpPanel regExpPanel;
    private JButton okButton;

    public RegExpEditorDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Builds the same components as the Frame constructor, for opening the editor over another
     * dialog.
     */
    public RegExpEditorDialog(Dialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    public final void setRegExp(String regExp) {
        regExpPanel.setRegExp(regExp);
    }

    public final String getRegExp() {
        return regExpPanel.getRegExp();
    }

    public final boolean isAccepted() {
        return accepted;
    }

    private void initComponents() {
        regExpPanel = new RegExpPanel();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Regular Expressions Editor");
        setIconImage(AppResources.getIconImage(IconFile.APP_ICON));
        setLocationByPlatform(true);
        setResizable(false);

        okButton.setText("Ok");
        // 65 x 23 is the same fixed size the panel gives its Test button.
        okButton.setPreferredSize(new Dimension(65, 23));
        okButton.addActionListener(new RegExpOkListener(this));
        buttonPanel.add(okButton);

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new RegExpCancelListener(this));
        buttonPanel.add(cancelButton);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // A fixed 312 px leading gap pushes the button panel toward the right, under the editor
        // panel.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createSequentialGroup().add(312, 312, 312).add(buttonPanel, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(
            GroupLayout.TRAILING,
            regExpPanel,
            GroupLayout.PREFERRED_SIZE,
            GroupLayout.DEFAULT_SIZE,
            GroupLayout.PREFERRED_SIZE));
        // The editor panel is held at 437 px high and the button row at 30 px, with 10 px gaps
        // after each.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            GroupLayout.TRAILING,
            layout.createSequentialGroup()
                .add(regExpPanel, GroupLayout.PREFERRED_SIZE, 437, GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(buttonPanel, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)));

        pack();
    }
}
