/*
 * Shows and edits a package's HTTP connection settings as text fields and check boxes, and
 * implements the store contract of reading a package, validating the entered text and writing it
 * back. readFrom fills the fields from the first job's retry count and from the configuration
 * object stored under the shared key. writeTo parses numbers with Integer.valueOf, so text that
 * validateInput would reject throws NumberFormatException there instead. writeTo stores a freshly
 * built configuration, so values the old stored object held for settings not edited here are not
 * carried over.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import com.dradavex.darcy.desktop.gui.jobs.JobPackageStore;
import com.dradavex.darcy.desktop.gui.services.Validator;
import com.dradavex.darcy.desktop.gui.help.HelpBinder;
import com.dradavex.darcy.desktop.gui.help.HelpTopic;

import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverConfiguration;
import de.phleisch.app.itsucks.job.Job;
import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Edits the connection settings of a job package: connections per server, retries, referer, user
 * agent and proxy. They are kept in the package's "HttpRetrieverConfiguration" context parameter;
 * the retries on each job.
 */
public final class BasicConnectionsSettingsPanel extends javax.swing.JPanel implements JobPackageStore {

    private static final long serialVersionUID = 1L;
    /**
     * Key of the configuration object in the package's context parameters; readFrom and writeTo
     * must use the same string.
     */
    private static final String HTTP_CONFIG = "HttpRetrieverConfiguration";

    /**
     * Package-private, so other classes in this package can reach the controls; readFrom fills
     * them and writeTo and validateInput read them back.
     */
    JButton helpButton = new JButton();
    JTextField maxConnectionsField = new JTextField(6);
    JTextField retriesField = new JTextField(6);
    JCheckBox sendRefererBox = new JCheckBox();
    JTextField userAgentField = new JTextField();
    JCheckBox proxyEnabledBox = new JCheckBox();
    JTextField proxyServerField = new JTextField();
    JTextField proxyPortField = new JTextField(6);

    public BasicConnectionsSettingsPanel() {
        initComponents();
        HelpBinder.enableButtonHelp(helpButton, HelpTopic.JOB_PACKAGE_EDIT_BASIC_CONNECTIONS_SETTINGS);
    }

    private void initComponents() {
        JLabel descriptionLabel = new JLabel("Define here how the Job Package connects to the servers.");
        // getResource returns null when the icon is not on the classpath, and the ImageIcon
        // constructor then throws.
        helpButton.setIcon(new ImageIcon(getClass().getResource("/help-icon.png")));
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        helpButton.setIconTextGap(0);
        helpButton.setMargin(new Insets(2, 2, 2, 2));
        // Fills the help button only while the pointer is over it.
        helpButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                helpButton.setContentAreaFilled(true);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                helpButton.setContentAreaFilled(false);
            }
        });

        // Labels and fields are paired by index, so both arrays must keep the same length and
        // order. Example: index 2 pairs "Send Referral:" with sendRefererBox.
        String[] labels = {"Max Connections:", "Retries:", "Send Referral:", "User Agent:", "Use Proxy:",
                "Proxy Server:", "Proxy Port:"};
        JComponent[] fields = {maxConnectionsField, retriesField, sendRefererBox, userAgentField, proxyEnabledBox,
                proxyServerField, proxyPortField};

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Labels are right-aligned so they end against their fields, and fields are left-aligned.
        javax.swing.GroupLayout.ParallelGroup labelColumn = layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING);
        javax.swing.GroupLayout.ParallelGroup fieldColumn = layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING);
        // The vertical order is the help and description row, then a larger gap, then one
        // baseline-aligned row per label added by the loop below.
        javax.swing.GroupLayout.SequentialGroup rows = layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(helpButton)
                    .addComponent(descriptionLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED);
        for (int i = 0; i < labels.length; i++) {
            JLabel label = new JLabel(labels[i]);
            labelColumn.addComponent(label);
            fieldColumn.addComponent(fields[i]);
            rows.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(label)
                    .addComponent(fields[i]));
        }
        // The stretchable gap pushes the description left and the help button right. Below them,
        // the label and field columns sit side by side.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(descriptionLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(helpButton))
            .addGroup(layout.createSequentialGroup()
                .addGroup(labelColumn)
                .addGroup(fieldColumn))
        );
        layout.setVerticalGroup(rows);
    }

    @Override
    public final void readFrom(SerializableJobPackage jobPackage) {
        // Retries come from the first job only and are read before the null check, so they show
        // even when no configuration is stored. The first job must be a UrlDownloadJob, or the
        // cast throws.
        retriesField.setText(String.valueOf(((UrlDownloadJob) jobPackage.getFirstJob()).getMaxRetryCount()));
        HttpRetrieverConfiguration config = (HttpRetrieverConfiguration) jobPackage.getContextParameter(HTTP_CONFIG);
        // Without a stored configuration, the remaining fields keep whatever they held before.
        if (config == null) {
            return;
        }
        // A null number becomes an empty field, which writeTo turns back into null. Example: port
        // 8080 shows as "8080", and no port shows as "".
        maxConnectionsField.setText(config.getMaxConnectionsPerServer() == null ? "" : String.valueOf(config.getMaxConnectionsPerServer()));
        sendRefererBox.setSelected(config.isSendReferer());
        userAgentField.setText(config.getUserAgent());
        proxyEnabledBox.setSelected(config.isProxyEnabled());
        proxyServerField.setText(config.getProxyServer());
        proxyPortField.setText(config.getProxyPort() == null ? "" : String.valueOf(config.getProxyPort()));
    }

    /**
     * Writes the configuration and sets the retries on every job; an empty number field leaves
     * that value unset.
     */
    @Override
    public final void writeTo(SerializableJobPackage jobPackage) {
        HttpRetrieverConfiguration config = new HttpRetrieverConfiguration();
        config.setMaxConnectionsPerServer(toInteger(maxConnectionsField));
        config.setSendReferer(sendRefererBox.isSelected());
        String userAgent = userAgentField.getText().trim();
        // Text that is blank after trimming is stored as null rather than as an empty string. The
        // proxy server follows the same rule.
        config.setUserAgent(userAgent.length() > 0 ? userAgent : null);
        config.setProxyEnabled(proxyEnabledBox.isSelected());
        String proxyServer = proxyServerField.getText().trim();
        config.setProxyServer(proxyServer.length() > 0 ? proxyServer : null);
        config.setProxyPort(toInteger(proxyPortField));
        jobPackage.setContextParameter(HTTP_CONFIG, config);
        // Example: an empty retries field gives null, which is written as 0 to every job, while
        // "3" sets 3 on each job.
        Integer retries = toInteger(retriesField);
        for (Job job : jobPackage.getJobs()) {
            ((UrlDownloadJob) job).setMaxRetryCount(retries == null ? 0 : retries.intValue());
        }
    }

    /**
     * Trims first, so " 12 " gives 12. An empty field gives null, and any other non-numeric text
     * throws from Integer.valueOf.
     */
    private static Integer toInteger(JTextField field) {
        String text = field.getText().trim();
        return text.length() > 0 ? Integer.valueOf(text) : null;
    }

    @Override
    public final List validateInput() {
        Validator validator = new Validator();
        // Max Connections is optional. Retries is passed to checkInteger even when empty, unlike
        // the optional fields.
        if (maxConnectionsField.getText().trim().length() > 0) {
            validator.checkInteger(maxConnectionsField.getText().trim(), "Max Connections must be a number.");
        }
        validator.checkInteger(retriesField.getText().trim(), "Retries must be a number.");
        // With the proxy on, both server and port are required. With it off, a port is checked
        // only if one was typed. Example: proxy off with port "abc" still reports an error.
        if (proxyEnabledBox.isSelected()) {
            validator.checkNotEmpty(proxyServerField.getText().trim(), "Proxy Server must not be empty when a proxy is used.");
            validator.checkInteger(proxyPortField.getText().trim(), "Proxy Port must be a number when a proxy is used.");
        } else if (proxyPortField.getText().trim().length() > 0) {
            validator.checkInteger(proxyPortField.getText().trim(), "Proxy Port must be a number.");
        }
        // No check returns early, so the list holds every problem found, not only the first.
        return validator.getErrors();
    }
}
