/*
 * Edits a list of URLs as plain text, one URL per line. setUrls writes a list into the text area.
 * validateUrls checks each non-blank line and reports the first malformed one in an error dialog.
 * getUrls parses the lines into URL objects and throws an unchecked exception on a malformed line,
 * so validateUrls is the check that does not throw. The help button gets its hover effect from
 * UrlListHoverListener and its help topic in the constructor.
 */
package com.dradavex.darcy.desktop.gui.urllist;

import com.dradavex.darcy.desktop.gui.common.dialog.DialogType;
import com.dradavex.darcy.desktop.gui.common.dialog.MessageDialog;

import java.awt.Insets;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public final class UrlListPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Creates new form UrlListPanel
     */
    public UrlListPanel() {
        initComponents();
        // Must follow initComponents, which creates helpButton.
        com.dradavex.darcy.desktop.gui.help.HelpBinder.enableButtonHelp(helpButton, com.dradavex.darcy.desktop.gui.help.HelpTopic.JOB_PACKAGE_EDIT_URLS_LIST );
    }

    public void setUrls(final List<URL> urls) {
        // A null list leaves the current text unchanged. Otherwise the text is replaced, not
        // appended to.
        if (urls == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        Iterator<URL> it = urls.iterator();
        while (it.hasNext()) {
            URL url = it.next();
            // Each URL's string form is followed by a newline. Two URLs give "first\nsecond\n",
            // and getUrls ignores the trailing newline.
            sb.append(url).append("\n");
        }

        this.urlArea.setText(sb.toString());
    }

    public List<URL> getUrls() {
        List<URL> result = new ArrayList<URL>();

        String text = this.urlArea.getText();
        // StringTokenizer drops empty tokens, so consecutive newlines give no blank entries. Lines
        // holding only whitespace are skipped by the trim check below.
        StringTokenizer tokenizer = new StringTokenizer(text, "\n");
        while (tokenizer.hasMoreElements()) {
            String token = (String) tokenizer.nextElement();

            if (token.trim().length() == 0) {
                continue;
            }

            try {
                // The line is passed on untrimmed. A line the URL constructor rejects ends the
                // whole call, and no partial list is returned.
                URL url = new URL(token);
                result.add(url);
            } catch (MalformedURLException e) {
                // Wraps the checked parse exception so getUrls can keep a plain signature; the
                // message of the original exception travels with it as the cause.
                throw new RuntimeException(e);
            }
        }

        return result;
    }

    /**
     * Creates the form components and lays them out.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        scrollPane = new JScrollPane();
        urlArea = new JTextArea();
        helpLabel = new JLabel();
        helpButton = new JButton();

        urlArea.setColumns(20);
        urlArea.setRows(5);
        scrollPane.setViewportView(urlArea);

        helpLabel.setText("Add here more URLs to be processed. Enter a single URL on a line.");

        helpButton.setIcon(new ImageIcon(getClass().getResource("/help-icon.png"))); // NOI18N
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        helpButton.setIconTextGap(0);
        helpButton.setMargin(new Insets(2, 2, 2, 2));
        // Pairs with setContentAreaFilled(false) above: the hover listener shows the background
        // only while the pointer is on the button.
        helpButton.addMouseListener(new UrlListHoverListener(this));

        // Uses the swing-layout library's GroupLayout, whose add methods play the part of
        // addComponent and addGroup in the javax.swing version.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(scrollPane, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                .addContainerGap())
                .add(layout.createSequentialGroup()
                .add(helpLabel)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(helpButton))))
        );
        // Below the label row, the text area has a fixed height of 243 pixels.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                .add(helpButton)
                .add(helpLabel))
                .add(12, 12, 12)
                .add(scrollPane, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0))
        );
    }// </editor-fold>
    // Variables declaration
    JButton helpButton;
    private JLabel helpLabel;
    private JScrollPane scrollPane;
    /**
     * Holds the only copy of the list; setUrls, getUrls and validateUrls all read or write its
     * text.
     */
    private JTextArea urlArea;
    // End of variables declaration

    public boolean validateUrls() {
        // Splits lines and skips blank ones the same way getUrls does, so a true result means
        // getUrls will not throw for the same unchanged text.
        String text = this.urlArea.getText();
        StringTokenizer tokenizer = new StringTokenizer(text, "\n");
        while (tokenizer.hasMoreElements()) {
            String token = (String) tokenizer.nextElement();

            if (token.trim().length() == 0) {
                continue;
            }

            try {
                // The URL is built only to test parsing and is not kept.
                URL url = new URL(token);
            } catch (MalformedURLException e) {
                // Only the first bad line is reported. The dialog shows that line in quotes with
                // the parser's message, and the check stops there.
                MessageDialog.show(DialogType.ERROR,
                        "Invalid URL:<br/>\"" + token + "\"",
                        e.getMessage());
                return false;
            }
        }

        return true;
    }
}
