/*
 * Runs the panel's Test action: compiles the pattern case-insensitively, matches it against the
 * sample text in the chosen mode, and shows a green Success or a red Failed with an icon. A
 * pattern that fails to compile raises an error dialog and returns early, leaving the previous
 * result on screen.
 */
package com.dradavex.darcy.desktop.gui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.ImageIcon;

import com.dradavex.darcy.desktop.gui.common.dialog.DialogType;
import com.dradavex.darcy.desktop.gui.common.dialog.MessageDialog;

final class RegExpTestListener implements ActionListener {

    private RegExpPanel panel;

    RegExpTestListener(RegExpPanel regExpPanel) {
        super();
        this.panel = regExpPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String regExp = panel.regExpArea.getText();
        String text = panel.textArea.getText();

        boolean partialMatch = panel.partialMatchRadio.isSelected();

        Pattern pattern;
        try {
            // The match ignores case, so the pattern abc matches the text ABC; an empty pattern
            // compiles, and find then matches any text.
            pattern = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
        } catch (PatternSyntaxException ex) {
            MessageDialog.show(DialogType.ERROR, "Invalid Regular Expression", ex.getMessage());
            return;
        }

        Matcher matcher = pattern.matcher(text);

        boolean matched;
        // find accepts any matching substring, while matches needs the whole text: the pattern b
        // on the text abc gives true with find and false with matches.
        if (partialMatch) {
            matched = matcher.find();
        } else {
            matched = matcher.matches();
        }

        if (matched) {
            panel.resultLabel.setText("<html><font color=\"green\">Success</font></html>");
            panel.resultLabel.setIcon(new ImageIcon(panel.getClass().getResource("/success.png")));
        } else {
            panel.resultLabel.setText("<html><font color=\"red\">Failed</font></html>");
            panel.resultLabel.setIcon(new ImageIcon(panel.getClass().getResource("/failed.png")));
        }
    }
}
