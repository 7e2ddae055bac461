/*
 * Moves a job package's simple rules between the package and a set of form fields. readFrom fills
 * the fields from the package's first job and its filters, and writeTo parses them back, setting
 * the depth and adding new filters. writeTo parses without checking, so text that validateInput
 * would reject throws there instead. The checkboxes' listeners call back into this panel, and each
 * call recomputes which limit fields are editable.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import com.dradavex.darcy.desktop.gui.jobs.JobPackageStore;
import com.dradavex.darcy.desktop.gui.services.Validator;
import com.dradavex.darcy.desktop.gui.help.HelpBinder;
import com.dradavex.darcy.desktop.gui.help.HelpTopic;

import de.phleisch.app.itsucks.filter.download.impl.DownloadJobFilter;
import de.phleisch.app.itsucks.filter.download.impl.FileSizeFilter;
import de.phleisch.app.itsucks.filter.download.impl.MaxLinksToFollowFilter;
import de.phleisch.app.itsucks.filter.download.impl.TimeLimitFilter;
import de.phleisch.app.itsucks.job.Job;
import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Edits the simple rules of a job package: link depth, links limit, time limit, file size bounds,
 * URL prefix, allowed host names and the save-to-disk patterns. Host names and patterns are
 * Regular Expressions, one per line.
 */
public final class FilterEditorPanel extends JPanel implements JobPackageStore {
    private static final long serialVersionUID = 1L;

    JButton helpButton = new JButton();
    JTextField depthField = new JTextField(6);
    JTextField linksLimitField = new JTextField(6);
    JCheckBox noLinksLimitBox = new JCheckBox("No limit");
    JTextField timeLimitField = new JTextField(6);
    JCheckBox noTimeLimitBox = new JCheckBox("No limit");
    JTextField fileSizeFromField = new JTextField(6);
    JTextField fileSizeToField = new JTextField(6);
    JCheckBox anyFileSizeBox = new JCheckBox("Any size");
    JTextField urlPrefixField = new JTextField();
    JTextArea hostsArea = new JTextArea(3, 20);
    JTextArea saveToDiskArea = new JTextArea(3, 20);

    public FilterEditorPanel() {
        initComponents();
    }

    private void initComponents() {
        JLabel infoLabel = new JLabel("Define here the simple rules of the download process.");
        helpButton.setIcon(new ImageIcon(getClass().getResource("/help-icon.png")));
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        helpButton.setMargin(new Insets(2, 2, 2, 2));
        // Each forwarder gets this panel and relays its events to the package-private handlers
        // below. anyFileSizeBox uses a ChangeListener, while the two limit boxes use
        // ActionListeners.
        helpButton.addMouseListener(new HoverForwarder(this));
        noLinksLimitBox.addActionListener(new NoLinksLimitForwarder(this));
        noTimeLimitBox.addActionListener(new NoTimeLimitForwarder(this));
        anyFileSizeBox.addChangeListener(new ChangeForwarder(this));
        // setSelected does not fire action events, so the explicit updateFieldStates call below is
        // what first disables the links and time fields.
        noLinksLimitBox.setSelected(true);
        noTimeLimitBox.setSelected(true);
        anyFileSizeBox.setSelected(true);
        depthField.setText("1");
        updateFieldStates();

        // labels and fields are parallel arrays of eight entries, so entry i of one pairs with
        // entry i of the other in the loop. A limit field and its checkbox share one cell through
        // row.
        String[] labels = {"Depth:", "Links Limit:", "Time Limit:", "File Size (from):", "File Size (to):",
                "URL Prefix:", "Hosts:", "Save To Disk:"};
        JComponent[] fields = {depthField, row(linksLimitField, noLinksLimitBox), row(timeLimitField, noTimeLimitBox),
                row(fileSizeFromField, anyFileSizeBox), fileSizeToField, urlPrefixField, new JScrollPane(hostsArea),
                new JScrollPane(saveToDiskArea)};

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        GroupLayout.ParallelGroup labelColumn = layout.createParallelGroup(GroupLayout.TRAILING);
        GroupLayout.ParallelGroup fieldColumn = layout.createParallelGroup(GroupLayout.LEADING);
        // The vertical sequence starts with the info label and help button on one line, then an
        // unrelated-size gap, then the loop appends one baseline row per label.
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.TRAILING).add(helpButton).add(infoLabel))
                .addPreferredGap(LayoutStyle.UNRELATED);
        for (int i = 0; i < labels.length; i++) {
            JLabel label = new JLabel(labels[i]);
            labelColumn.add(label);
            fieldColumn.add(fields[i]);
            rows.add(layout.createParallelGroup(GroupLayout.LEADING).add(label).add(fields[i]));
        }
        // Horizontally, a gap that can stretch to Short.MAX_VALUE pushes the help button to the
        // right edge. Below it, labels align right in one column and fields align left in the
        // next.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().add(infoLabel)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(helpButton))
                .add(layout.createSequentialGroup().add(labelColumn).add(fieldColumn)));
        layout.setVerticalGroup(rows);
        HelpBinder.enableButtonHelp(helpButton, HelpTopic.JOB_PACKAGE_EDIT_SIMPLE_RULES);
    }

    /**
     * Zero horizontal and vertical gaps keep the checkbox directly beside its field.
     */
    private static JPanel row(JTextField field, JCheckBox box) {
        JPanel row = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        row.add(field);
        row.add(box);
        return row;
    }

    /**
     * A limit's field is editable only while its "No limit" box is clear.
     */
    private void updateFieldStates() {
        linksLimitField.setEnabled(!noLinksLimitBox.isSelected());
        timeLimitField.setEnabled(!noTimeLimitBox.isSelected());
        // One box governs both size bounds, so checking "Any size" disables the from and to fields
        // together.
        fileSizeFromField.setEnabled(!anyFileSizeBox.isSelected());
        fileSizeToField.setEnabled(!anyFileSizeBox.isSelected());
    }

    final void noLinksLimitBoxActionPerformed(ActionEvent e) {
        updateFieldStates();
    }

    final void noTimeLimitBoxActionPerformed(ActionEvent e) {
        updateFieldStates();
    }

    /**
     * A ChangeEvent also fires on rollover and press, not only on selection. Recomputing the field
     * states is harmless then, because it only copies the boxes' state.
     */
    final void stateChanged(ChangeEvent e) {
        updateFieldStates();
    }

    /**
     * The help button is filled only while the pointer is over it.
     */
    final void mouseEntered(MouseEvent e) {
        helpButton.setContentAreaFilled(true);
    }

    final void mouseExited(MouseEvent e) {
        helpButton.setContentAreaFilled(false);
    }

    @Override
    public final void readFrom(SerializableJobPackage sjp) {
        // The depth shown comes from the first job only, while writeTo sets it on every job.
        depthField.setText(String.valueOf(((UrlDownloadJob) sjp.getFirstJob()).getDepth()));
        MaxLinksToFollowFilter links = (MaxLinksToFollowFilter) sjp.getFilterByType(MaxLinksToFollowFilter.class);
        noLinksLimitBox.setSelected(links == null);
        // When the filter is absent the box is checked and the disabled field shows "-1".
        linksLimitField.setText(links == null ? "-1" : String.valueOf(links.getMaxLinksToFollow()));
        TimeLimitFilter time = (TimeLimitFilter) sjp.getFilterByType(TimeLimitFilter.class);
        noTimeLimitBox.setSelected(time == null);
        timeLimitField.setText(time == null ? "-1" : time.getTimeLimitAsText());
        FileSizeFilter size = (FileSizeFilter) sjp.getFilterByType(FileSizeFilter.class);
        anyFileSizeBox.setSelected(size == null);
        fileSizeFromField.setText(size == null ? "-1" : size.getMinSizeAsText());
        fileSizeToField.setText(size == null ? "-1" : size.getMaxSizeAsText());
        DownloadJobFilter download = (DownloadJobFilter) sjp.getFilterByType(DownloadJobFilter.class);
        // Without a DownloadJobFilter the prefix, hosts and save-to-disk fields keep whatever text
        // they held before.
        if (download != null) {
            urlPrefixField.setText(download.getURLPrefix() == null ? "" : download.getURLPrefix().toExternalForm());
            hostsArea.setText(String.join("\n", download.getAllowedHostNames()));
            saveToDiskArea.setText(String.join("\n", download.getSaveToDisk()));
        }
        // Required because the setSelected calls above fire no action events, so the limit fields
        // would otherwise keep stale enabled states.
        updateFieldStates();
    }

    /**
     * Sets the depth on every job, then adds a filter for each limit that is set and, when any of
     * its values is given, one DownloadJobFilter.
     */
    @Override
    public final void writeTo(SerializableJobPackage sjp) {
        // Integer.parseInt throws NumberFormatException on text such as "abc", which is why
        // validateInput checks this field first.
        int depth = Integer.parseInt(depthField.getText().trim());
        for (Job job : sjp.getJobs()) {
            ((UrlDownloadJob) job).setDepth(depth);
        }
        // A filter is built only when its box is clear. Checking "No limit" therefore simply adds
        // no filter for that rule.
        if (!noLinksLimitBox.isSelected()) {
            MaxLinksToFollowFilter links = new MaxLinksToFollowFilter();
            links.setMaxLinksToFollow(Integer.parseInt(linksLimitField.getText().trim()));
            sjp.addFilter(links);
        }
        if (!noTimeLimitBox.isSelected()) {
            TimeLimitFilter time = new TimeLimitFilter();
            time.setTimeLimitAsText(timeLimitField.getText().trim());
            sjp.addFilter(time);
        }
        if (!anyFileSizeBox.isSelected()) {
            FileSizeFilter size = new FileSizeFilter();
            size.setMinSizeAsText(fileSizeFromField.getText().trim());
            size.setMaxSizeAsText(fileSizeToField.getText().trim());
            sjp.addFilter(size);
        }
        String prefix = urlPrefixField.getText().trim();
        String[] hosts = lines(hostsArea);
        String[] saveToDisk = lines(saveToDiskArea);
        // Example: with an empty prefix, hosts "a" and "b", and no save-to-disk lines, one filter
        // is added with a null prefix and two host names. With all three empty, no
        // DownloadJobFilter is added.
        if (prefix.length() > 0 || hosts.length > 0 || saveToDisk.length > 0) {
            DownloadJobFilter download = new DownloadJobFilter();
            try {
                // A malformed prefix surfaces as an unchecked IllegalArgumentException that wraps
                // the MalformedURLException.
                download.setURLPrefix(prefix.length() > 0 ? new URL(prefix) : null);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(e);
            }
            download.setAllowedHostNames(hosts);
            download.setSaveToDisk(saveToDisk);
            sjp.addFilter(download);
        }
    }

    /**
     * The non-blank lines of the area, trimmed.
     */
    private static String[] lines(JTextArea area) {
        // The blank check matters because splitting an empty string yields one empty element. The
        // pattern absorbs whitespace around each newline, including blank lines, so "a \n\n b"
        // gives ["a", "b"].
        return area.getText().trim().isEmpty() ? new String[0] : area.getText().trim().split("\\s*\n\\s*");
    }

    @Override
    public final List validateInput() {
        Validator validator = new Validator();
        // The && makes parseInt run only when checkInteger returns true, so non-numeric text
        // yields one error and no exception.
        if (validator.checkInteger(depthField.getText().trim(), "Depth must be a number.")
                && Integer.parseInt(depthField.getText().trim()) < 0) {
            validator.addError("Depth must not be negative.");
        }
        if (!noLinksLimitBox.isSelected()) {
            validator.checkInteger(linksLimitField.getText().trim(), "Links Limit must be a number.");
        }
        // Any RuntimeException from parsing becomes one message. The untrimmed text is passed
        // here, while writeTo passes trimmed text.
        try {
            if (!noTimeLimitBox.isSelected()) {
                TimeLimitFilter.parseMillis(timeLimitField.getText());
            }
        } catch (RuntimeException e) {
            validator.addError("Time Limit must be a number of seconds, or end in s, min or h.");
        }
        // Both bounds share one try block, so a bad "from" value skips checking "to" and at most
        // one size error is reported.
        try {
            if (!anyFileSizeBox.isSelected()) {
                FileSizeFilter.parseSize(fileSizeFromField.getText());
                FileSizeFilter.parseSize(fileSizeToField.getText());
            }
        } catch (RuntimeException e) {
            validator.addError("File Size must be a number of bytes, or end in KB, MB or GB.");
        }
        // A blank prefix is allowed and means writeTo sets no prefix.
        if (urlPrefixField.getText().trim().length() > 0) {
            validator.checkUrl(urlPrefixField.getText().trim(), "URL Prefix is not a valid URL.");
        }
        // Each line is checked on its own, and its text is quoted in the message so the bad line
        // can be found.
        for (String host : lines(hostsArea)) {
            validator.checkRegex(host, "Host '" + host + "' is not a valid Regular Expression.");
        }
        for (String pattern : lines(saveToDiskArea)) {
            validator.checkRegex(pattern, "Save To Disk pattern '" + pattern + "' is not a valid Regular Expression.");
        }
        return validator.getErrors();
    }
}
