/*
 * Presents a name, a URL list, a save path and a parallel job count, and moves them between the
 * form and a job package through readFrom, validateInput and writeTo. readFrom lists the URL of
 * each job but takes the save path from the first job only. writeTo adds a new job per URL, all
 * with the same save path, and removes no job the package already holds. The parallel job count
 * lives in a dispatcher configuration that writeTo always replaces with a new one.
 */
package com.dradavex.darcy.desktop.gui.urllist;

import com.dradavex.darcy.desktop.gui.help.HelpBinder;
import com.dradavex.darcy.desktop.gui.help.HelpTopic;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageStore;
import com.dradavex.darcy.desktop.gui.services.Validator;

import de.phleisch.app.itsucks.job.Job;
import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;
import de.phleisch.app.itsucks.persistence.SerializableDispatcherConfiguration;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Edits the basic settings of a job package: its name, the URLs to download (one job each), the
 * folder the files are saved to and the number of parallel jobs. Being the first page, it creates
 * the jobs that the later pages configure.
 */
public final class BasicSettingsPanel extends JPanel implements JobPackageStore {

    private static final long serialVersionUID = 1L;

    JButton helpButton = new JButton();
    JTextField nameField = new JTextField();
    /**
     * Its validateUrls and getUrls supply the URL check and the parsed URLs used by validateInput
     * and writeTo.
     */
    UrlListPanel urlListPanel = new UrlListPanel();
    JTextField savePathField = new JTextField();
    /**
     * Six columns wide. The horizontal layout pins it to its preferred size, so it does not
     * stretch with the dialog.
     */
    JTextField parallelJobsField = new JTextField(6);

    public BasicSettingsPanel() {
        initComponents();
        HelpBinder.enableButtonHelp(helpButton, HelpTopic.JOB_PACKAGE_EDIT_BASIC_SETTINGS);
    }

    private void initComponents() {
        JLabel descriptionLabel = new JLabel("Define here what the Job Package downloads and where it saves it.");
        JLabel nameLabel = new JLabel("Name:");
        JLabel urlsLabel = new JLabel("URLs:");
        JLabel savePathLabel = new JLabel("Save Path:");
        JLabel parallelJobsLabel = new JLabel("Parallel Jobs:");
        // getResource yields null when the icon resource is absent, and ImageIcon then throws.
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

        // This is the org.jdesktop.layout GroupLayout, whose method names such as add and
        // setAutocreateGaps differ from javax.swing.GroupLayout.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        // The stretchable gap pushes the description left and the help button right. Below them, a
        // right-aligned label column sits beside a left-aligned field column.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().add(descriptionLabel)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(helpButton))
                .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                .add(nameLabel).add(urlsLabel).add(savePathLabel).add(parallelJobsLabel))
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                                .add(nameField).add(urlListPanel).add(savePathField)
                                .add(parallelJobsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));
        // The URL row aligns LEADING, which puts its label at the top edge of the list panel. The
        // single-line rows align on the text baseline.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.TRAILING).add(helpButton).add(descriptionLabel))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(nameLabel).add(nameField))
                .add(layout.createParallelGroup(GroupLayout.LEADING).add(urlsLabel).add(urlListPanel))
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(savePathLabel).add(savePathField))
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(parallelJobsLabel).add(parallelJobsField)));
    }

    @Override
    public final void readFrom(SerializableJobPackage jobPackage) {
        nameField.setText(jobPackage.getName());
        // Collects each job's URL in job order. Every job must be a UrlDownloadJob, or the cast
        // throws.
        List<URL> urls = new ArrayList<URL>();
        for (Job job : jobPackage.getJobs()) {
            urls.add(((UrlDownloadJob) job).getUrl());
        }
        urlListPanel.setUrls(urls);
        // Only the first job's path is shown, since writeTo gives every job the same one. A null
        // path shows as an empty field.
        File savePath = ((UrlDownloadJob) jobPackage.getFirstJob()).getSavePath();
        savePathField.setText(savePath == null ? "" : savePath.getPath());
        SerializableDispatcherConfiguration config = jobPackage.getDispatcherConfiguration();
        // Empty when the package has no dispatcher configuration or when the configuration has no
        // worker count.
        parallelJobsField.setText(config == null || config.getWorkerThreads() == null ? "" : String.valueOf(config.getWorkerThreads()));
    }

    /**
     * Sets the name, creates one job per URL, all saving to the save path, and sets the number of
     * parallel jobs (left unset when empty).
     */
    @Override
    public final void writeTo(SerializableJobPackage jobPackage) {
        jobPackage.setName(nameField.getText().trim());
        for (URL url : urlListPanel.getUrls()) {
            UrlDownloadJob job = new UrlDownloadJob();
            job.setUrl(url);
            // Each job gets its own File built from the same trimmed text.
            job.setSavePath(new File(savePathField.getText().trim()));
            jobPackage.addJob(job);
        }
        SerializableDispatcherConfiguration config = new SerializableDispatcherConfiguration();
        String parallelJobs = parallelJobsField.getText().trim();
        // Empty text becomes null. Integer.valueOf throws on non-numeric text, which validateInput
        // reports beforehand.
        config.setWorkerThreads(parallelJobs.length() > 0 ? Integer.valueOf(parallelJobs) : null);
        jobPackage.setDispatcherConfiguration(config);
    }

    @Override
    public final List validateInput() {
        Validator validator = new Validator();
        validator.checkNotEmpty(nameField.getText().trim(), "Name must not be empty.");
        // An invalid entry reports only that error. The at-least-one check runs only when every
        // entry is valid.
        if (!urlListPanel.validateUrls()) {
            validator.addError("The URL list holds an invalid URL.");
        } else if (urlListPanel.getUrls().isEmpty()) {
            validator.addError("Enter at least one URL.");
        }
        validator.checkNotEmpty(savePathField.getText().trim(), "Save Path must not be empty.");
        String parallelJobs = parallelJobsField.getText().trim();
        // The && order keeps parseInt from running until checkInteger has returned true, so it
        // cannot throw here. Example: "0" passes the number check and then fails the minimum, "x"
        // stops after the number error, and "" adds nothing.
        if (parallelJobs.length() > 0
                && validator.checkInteger(parallelJobs, "Parallel Jobs must be a number.")
                && Integer.parseInt(parallelJobs) < 1) {
            validator.addError("Parallel Jobs must be at least 1.");
        }
        return validator.getErrors();
    }
}
