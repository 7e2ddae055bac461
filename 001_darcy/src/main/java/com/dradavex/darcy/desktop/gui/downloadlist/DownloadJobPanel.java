/*
 * Displays the settings of one download job package as disabled text fields and lists, grouped
 * into basic, connection and rule sections, each with its own Edit button. The constructor builds
 * and lays out every widget and gives each list a placeholder model. showJobPackage then reads the
 * package from a JobPackageHolder and fills the widgets from several sources: the first job, the
 * dispatcher configuration, the HttpRetrieverConfiguration context parameter, and the filters it
 * finds by class. The three button handlers pass the stored holder and the window from
 * setMainWindow to JobPackageDialogs. Both setters should therefore run before any button is
 * pressed.
 */
package com.dradavex.darcy.desktop.gui.downloadlist;

import com.dradavex.darcy.desktop.gui.actions.MainFrame;
import com.dradavex.darcy.desktop.gui.jobpackage.JobPackageDialogs;
import com.dradavex.darcy.desktop.gui.jobpackage.SettingsKind;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageHolder;
import com.dradavex.darcy.desktop.gui.services.MiscUtils;

import de.phleisch.app.itsucks.filter.download.http.impl.ChangeHttpResponseCodeBehaviourFilter;
import de.phleisch.app.itsucks.filter.download.http.impl.CookieFilter;
import de.phleisch.app.itsucks.filter.download.http.impl.HttpAuthenticationFilter;
import de.phleisch.app.itsucks.filter.download.impl.ContentFilter;
import de.phleisch.app.itsucks.filter.download.impl.DownloadJobFilter;
import de.phleisch.app.itsucks.filter.download.impl.FileSizeFilter;
import de.phleisch.app.itsucks.filter.download.impl.MaxLinksToFollowFilter;
import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter;
import de.phleisch.app.itsucks.filter.download.impl.TimeLimitFilter;
import de.phleisch.app.itsucks.io.http.impl.HttpRetrieverConfiguration;
import de.phleisch.app.itsucks.job.Job;
import de.phleisch.app.itsucks.job.download.impl.UrlDownloadJob;
import de.phleisch.app.itsucks.persistence.SerializableDispatcherConfiguration;
import de.phleisch.app.itsucks.persistence.SerializableJobPackage;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Read-only summary of one job package. Every value widget is disabled, and changes go through
 * JobPackageDialogs, which the three Edit buttons open on a chosen section.
 */
public final class DownloadJobPanel extends JPanel {

    /**
     * Owner for the edit dialogs. It is set through setMainWindow and passed both to the dialog
     * constructor and to openDialogWithOptions.
     */
    MainFrame mainWindow = null;

    /**
     * The package currently on display, stored by showJobPackage and passed unchanged to the
     * dialog by each Edit handler. It stays null until showJobPackage has run, so a button pressed
     * before then hands null to openDialogWithOptions.
     */
    JobPackageHolder jobPackageHolder = null;

    /**
     * Builds the whole widget tree once. Every list starts with its default placeholder model and
     * every text field starts empty until showJobPackage fills them.
     */
    public DownloadJobPanel() {
        initComponents();
    }

    /**
     * Stores the owner window for the edit dialogs. It is read only when an Edit button fires, so
     * it may be set before or after showJobPackage.
     */
    public final void setMainWindow(MainFrame theMainWindow) {
        this.mainWindow = theMainWindow;
    }

    /**
     * Fills every section from the given holder, reading the package once and then each source in
     * a fixed order: name and file, job URLs, save path and worker threads, connection settings,
     * the cookie, credential and response-code filters, depth, limits, the link filter, and
     * finally the request and reply filters. Most text fields are written only when their source
     * value exists, so an absent value leaves whatever text the field already held. Every list
     * model is replaced on each call, with an empty list or array when the matching filter is
     * missing.
     */
    public final void showJobPackage(JobPackageHolder theJobPackageHolder) {

        // The holder is stored before anything else. The Edit handlers therefore refer to this
        // package even if a later step throws.
        this.jobPackageHolder = theJobPackageHolder;
        SerializableJobPackage jobPackage = jobPackageHolder.getJobPackage();
        // The first job supplies the save path, retry count and depth. The cast requires it to be
        // a UrlDownloadJob and throws ClassCastException otherwise. A null first job passes the
        // cast but fails when the save path is read.
        UrlDownloadJob firstJob = (UrlDownloadJob) jobPackage.getFirstJob();

        // The name field shows the package's own name, while the file field below shows the
        // holder's name.
        this.nameField.setText(jobPackage.getName());

        // The abbreviation budget is the preferred pixel width of requestFiltersList plus 25,
        // handed to MiscUtils.abbreviate as its length argument. For example, a preferred width of
        // 200 gives 225. The width is read from whatever model the list holds at this moment,
        // which is either the placeholder or the previous package's rules.
        int labelTextLength = (int) requestFiltersList.getPreferredSize().getWidth() + 25;
        // The holder's name, not the package name, goes through MiscUtils.abbreviate with that
        // budget before it reaches the file field.
        String fileText = MiscUtils.abbreviate(jobPackageHolder.getName(), labelTextLength);
        fileField.setText(fileText);

        List<Job> jobs = jobPackage.getJobs();
        // The array has one slot per job, so list positions match job positions. A job that is not
        // a UrlDownloadJob leaves its slot null. For example, three jobs where only the first two
        // are URL jobs give an array of length 3 whose last entry is null.
        String[] inputLinks = new String[jobs.size()];
        for (int i = 0; i < jobs.size(); i++) {
            Job job = jobs.get(i);
            if (job instanceof UrlDownloadJob) {
                UrlDownloadJob download = (UrlDownloadJob) job;
                inputLinks[i] = download.getUrl().toString();
            }
        }

        // A fresh StringListModel replaces the placeholder, or the previous package's model, on
        // every call.
        urlList.setModel(new StringListModel(this, inputLinks));

        // Only the first job's save path is shown, as an absolute path. Jobs after the first are
        // not consulted for it.
        savePathField.setText(firstJob.getSavePath().getAbsolutePath());

        SerializableDispatcherConfiguration dispatcherConfig = jobPackage
                .getDispatcherConfiguration();
        // The dispatcher configuration and its worker thread count are both optional. When either
        // is null, the parallel jobs field is left untouched.
        if (dispatcherConfig != null) {
            if (dispatcherConfig.getWorkerThreads() != null) {
                parallelJobsField.setText(String
                        .valueOf(dispatcherConfig.getWorkerThreads()));
            }
        }

        // show connection settings
        HttpRetrieverConfiguration httpRetrieverConfig = (HttpRetrieverConfiguration) jobPackage.getContextParameter("HttpRetrieverConfiguration");
        // Retries come from the first job, not from the retriever configuration. This field is
        // therefore filled even when the package stores no "HttpRetrieverConfiguration" context
        // parameter.
        retriesField.setText(String.valueOf(firstJob.getMaxRetryCount()));
        // Every retriever-derived field is skipped when that context parameter is absent. The cast
        // on the lookup result fails if the package stores some other type under the same key.
        if (httpRetrieverConfig != null) {
            // Max connections per server is a boxed value that may be null. Only a non-null value
            // is written, so a package without the limit leaves the field as it was.
            if (httpRetrieverConfig.getMaxConnectionsPerServer() != null) {
                maxConnectionsField.setText(String.valueOf(httpRetrieverConfig.getMaxConnectionsPerServer()));
            }
            retriesField.setText(String.valueOf(firstJob.getMaxRetryCount()));
            // Proxy text is built only when the proxy is enabled, as server, colon, port. For
            // example, a server named gate on port 3128 shows gate:3128. With the proxy disabled,
            // the field is not written.
            if (httpRetrieverConfig.isProxyEnabled()) {
                StringBuilder proxy = new StringBuilder();
                proxy.append(httpRetrieverConfig.getProxyServer()).append(":").append(httpRetrieverConfig.getProxyPort());
                proxyField.setText(proxy.toString());
            }

            // The referer flag is shown through String.valueOf, so the field reads either true or
            // false and is written whenever the retriever configuration exists.
            sendReferralField.setText(String.valueOf(httpRetrieverConfig.isSendReferer()));
            // A null user agent leaves the field's current text in place.
            if (httpRetrieverConfig.getUserAgent() != null) {
                userAgentField.setText(httpRetrieverConfig.getUserAgent());
            }
        }

        // Every filter lookup from here on treats a null result from getFilterByType as "no filter
        // of this class configured" and branches on that. The cast to the requested class follows
        // the lookup.
        FileSizeFilter fileSizeFilter = (FileSizeFilter) jobPackage.getFilterByType(FileSizeFilter.class);
        if (fileSizeFilter != null) {
            // Both size bounds come already formatted as text by the filter itself. Without a
            // FileSizeFilter, neither field is written.
            fileSizeFromField.setText(fileSizeFilter.getMinSizeAsText());
            fileSizeToField.setText(fileSizeFilter.getMaxSizeAsText());
        }

        // A missing CookieFilter yields a new empty list, so CookieListModel always receives a
        // list instance from this method. The credential and response-code lists below follow the
        // same pattern.
        List cookieList = null;
        CookieFilter cookieFilter = (CookieFilter) jobPackage
                .getFilterByType(CookieFilter.class);
        if (cookieFilter == null) {
            cookieList = new ArrayList();
        } else {
            cookieList = cookieFilter.getCookies();
        }
        // The cookie model is rebuilt on every call, so cookies from a previously shown package do
        // not linger in the list.
        cookiesList.setModel(new CookieListModel(this, cookieList));

        List credentials = null;
        // Credentials come from the HttpAuthenticationFilter. An empty list stands in when that
        // filter is absent.
        HttpAuthenticationFilter httpAuthFilter = (HttpAuthenticationFilter) jobPackage.getFilterByType(HttpAuthenticationFilter.class);
        if (httpAuthFilter == null) {
            credentials = new ArrayList();
        } else {
            credentials = httpAuthFilter.getCredentials();
        }
        credentialsList.setModel(new CredentialsListModel(this, credentials));

        List responseCodeConfigList = null;
        // Per-response-code behaviour entries come from ChangeHttpResponseCodeBehaviourFilter's
        // configuration list, or from an empty list when no such filter exists.
        ChangeHttpResponseCodeBehaviourFilter responseCodeFilter = (ChangeHttpResponseCodeBehaviourFilter) jobPackage.getFilterByType(ChangeHttpResponseCodeBehaviourFilter.class);
        if (responseCodeFilter == null) {
            responseCodeConfigList = new ArrayList();
        } else {
            responseCodeConfigList = responseCodeFilter.getConfigList();
        }

        // This is the last connection-section widget to be filled. Rule settings follow, starting
        // with depth taken from the first job.
        responseCodeList.setModel(new ResponseCodeListModel(this, responseCodeConfigList));


        // show rule settings
        depthField.setText(String.valueOf(firstJob.getDepth()));

        // links limit
        MaxLinksToFollowFilter maxLinksToFollowFilter = (MaxLinksToFollowFilter) jobPackage
                .getFilterByType(MaxLinksToFollowFilter.class);
        // Unlike most fields, the links limit is always written: it shows the filter's maximum, or
        // "-1" when no MaxLinksToFollowFilter is configured.
        if (maxLinksToFollowFilter != null) {
            linksLimitField.setText(String.valueOf(maxLinksToFollowFilter
                    .getMaxLinksToFollow()));
        } else {
            linksLimitField.setText("-1");
        }
        // time limit
        TimeLimitFilter timeLimitFilter = (TimeLimitFilter) jobPackage
                .getFilterByType(TimeLimitFilter.class);
        // The time limit is likewise always written: it shows the filter's own text form, or "-1"
        // when no TimeLimitFilter exists.
        if (timeLimitFilter != null) {
            timeLimitField.setText(timeLimitFilter.getTimeLimitAsText());
        } else {
            timeLimitField.setText("-1");
        }

        // This single DownloadJobFilter feeds three widgets: the URL prefix field, the hosts list
        // and the save-to-disk list.
        DownloadJobFilter linkFilter = (DownloadJobFilter) jobPackage.getFilterByType(DownloadJobFilter.class);
        if (linkFilter != null) {
            // The prefix URL is rendered with toExternalForm. A filter without a prefix, or no
            // filter at all, leaves the field unchanged.
            if (linkFilter.getURLPrefix() != null) {
                urlPrefixField.setText(linkFilter.getURLPrefix().toExternalForm());
            }
        }

        // Without a link filter, an empty array stands in, so HostsListModel never receives null
        // from this branch.
        String[] allowedHostNames = null;
        if (linkFilter != null) {
            allowedHostNames = linkFilter.getAllowedHostNames();
        } else {
            allowedHostNames = new String[0];
        }
        hostsList.setModel(new HostsListModel(this, allowedHostNames));

        String[] saveToDisk = null;
        // Save-to-disk entries come from the same link filter, with the same empty-array fallback
        // when it is missing.
        if (linkFilter != null) {
            saveToDisk = linkFilter.getSaveToDisk();
        } else {
            saveToDisk = new String[0];
        }
        saveToDiskList.setModel(new SaveToDiskListModel(this, saveToDisk));

        // Request filter rules are the RegExpJobFilter's rule list, or an empty list when that
        // filter is absent.
        List requestFilterRules = null;
        RegExpJobFilter regExpFilter = (RegExpJobFilter) jobPackage
                .getFilterByType(RegExpJobFilter.class);
        if (regExpFilter != null) {
            requestFilterRules = regExpFilter.getFilterRules();
        } else {
            requestFilterRules = new ArrayList();
        }
        // The budget is recomputed with 20 instead of 25 and shared by both filter lists. For
        // example, a preferred width of 200 gives 220. It is measured before the new model is set,
        // so it reflects the list contents from the previous call or the placeholder.
        labelTextLength = (int) requestFiltersList.getPreferredSize().getWidth() + 20;
        // The request-filter model receives the rules together with the pixel-derived length
        // computed just above.
        requestFiltersList.setModel(new RegExpRuleListModel(this, requestFilterRules, labelTextLength));

        List replyFilterRules = null;
        ContentFilter contentFilter = (ContentFilter) jobPackage
                .getFilterByType(ContentFilter.class);
        if (contentFilter != null) {
            // Reply rules are the ContentFilter's configuration list, with an empty list when no
            // ContentFilter is configured.
            replyFilterRules = contentFilter.getContentFilterConfigList();
        } else {
            replyFilterRules = new ArrayList();
        }
        // The reply list reuses the request list's budget rather than measuring its own width.
        replyFiltersList.setModel(new ContentFilterListModel(this, replyFilterRules, labelTextLength));
    }

    /**
     * Creates every widget first, then sets label texts, disables the value widgets, installs
     * placeholder list models and wires the three Edit buttons. After that it builds the layouts
     * for the basic section, the connections section, the content panel, the rules section and
     * this panel. Each component must exist before a GroupLayout group references it, which is why
     * all constructions come first.
     */
    private void initComponents() {

        contentPanel = new javax.swing.JPanel();
        settingsGroupPanel = new javax.swing.JPanel();
        basicSettingsPanel = new javax.swing.JPanel();
        nameLabel = new javax.swing.JLabel();
        fileLabel = new javax.swing.JLabel();
        urlLabel = new javax.swing.JLabel();
        savePathLabel = new javax.swing.JLabel();
        urlListScroll = new javax.swing.JScrollPane();
        urlList = new javax.swing.JList();
        nameField = new javax.swing.JTextField();
        fileField = new javax.swing.JTextField();
        savePathField = new javax.swing.JTextField();
        parallelJobsLabel = new javax.swing.JLabel();
        parallelJobsField = new javax.swing.JTextField();
        basicEditButton = new javax.swing.JButton();
        connectionsPanel = new javax.swing.JPanel();
        maxConnectionsLabel = new javax.swing.JLabel();
        retriesLabel = new javax.swing.JLabel();
        sendReferralLabel = new javax.swing.JLabel();
        userAgentLabel = new javax.swing.JLabel();
        maxConnectionsField = new javax.swing.JTextField();
        retriesField = new javax.swing.JTextField();
        sendReferralField = new javax.swing.JTextField();
        userAgentField = new javax.swing.JTextField();
        cookiesLabel = new javax.swing.JLabel();
        credentialsScroll = new javax.swing.JScrollPane();
        credentialsList = new javax.swing.JList();
        authLabel = new javax.swing.JLabel();
        cookiesScroll = new javax.swing.JScrollPane();
        cookiesList = new javax.swing.JList();
        connectionsEditButton = new javax.swing.JButton();
        responseCodeScroll = new javax.swing.JScrollPane();
        responseCodeList = new javax.swing.JList();
        httpResponseLabel = new javax.swing.JLabel();
        proxyField = new javax.swing.JTextField();
        proxyLabel = new javax.swing.JLabel();
        rulesPanel = new javax.swing.JPanel();
        depthLabel = new javax.swing.JLabel();
        depthField = new javax.swing.JTextField();
        fileSizeFromLabel = new javax.swing.JLabel();
        fileSizeFromField = new javax.swing.JTextField();
        fileSizeToLabel = new javax.swing.JLabel();
        urlPrefixLabel = new javax.swing.JLabel();
        urlPrefixField = new javax.swing.JTextField();
        hostsLabel = new javax.swing.JLabel();
        saveToDiskScroll = new javax.swing.JScrollPane();
        saveToDiskList = new javax.swing.JList();
        saveToDiskLabel = new javax.swing.JLabel();
        hostsScroll = new javax.swing.JScrollPane();
        hostsList = new javax.swing.JList();
        rulesEditButton = new javax.swing.JButton();
        requestFiltersScroll = new javax.swing.JScrollPane();
        requestFiltersList = new javax.swing.JList();
        requestFiltersLabel = new javax.swing.JLabel();
        separator = new javax.swing.JSeparator();
        replyFiltersLabel = new javax.swing.JLabel();
        replyFiltersScroll = new javax.swing.JScrollPane();
        replyFiltersList = new javax.swing.JList();
        linksLimitLabel = new javax.swing.JLabel();
        linksLimitField = new javax.swing.JTextField();
        fileSizeToField = new javax.swing.JTextField();
        timeLimitLabel = new javax.swing.JLabel();
        timeLimitField = new javax.swing.JTextField();

        // A GridLayout with one row and zero columns adds a new equal-width column per added
        // component. The basic and connections panels added below therefore sit side by side as
        // two halves.
        settingsGroupPanel.setLayout(new GridLayout(1, 0));

        basicSettingsPanel.setBorder(BorderFactory.createTitledBorder("Basic Settings"));

        nameLabel.setText("Name:");

        fileLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fileLabel.setText("File:");

        urlLabel.setText("URL(s):");

        savePathLabel.setText("Save Path:");

        // Each value list gets a light gray background and is disabled to match the disabled text
        // fields. The Default placeholder model set here is later replaced by showJobPackage.
        urlList.setBackground(new java.awt.Color(240, 240, 240));
        urlList.setModel(new DefaultUrlListModel(this));
        urlList.setEnabled(false);
        urlListScroll.setViewportView(urlList);

        nameField.setEnabled(false);

        fileField.setEnabled(false);

        savePathField.setEnabled(false);

        parallelJobsLabel.setText("Parallel Jobs:");

        parallelJobsField.setEnabled(false);

        // The icon is loaded from the root of the classpath through getResource, so the image must
        // be packaged at that path for the button to be built. All three Edit buttons share this
        // image.
        basicEditButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbar-edit-icon-small.png")));
        basicEditButton.setText("Edit...");
        // The anonymous listener only forwards the event to basicEditButtonActionPerformed,
        // keeping the dialog logic in a named method.
        basicEditButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                basicEditButtonActionPerformed(evt);
            }
        });

        GroupLayout basicSettingsPanelLayout = new GroupLayout(basicSettingsPanel);
        basicSettingsPanel.setLayout(basicSettingsPanelLayout);
        // Horizontal layout: after a 10 pixel gap, the labels share one right-aligned column and
        // the value widgets share a second column. The URL list scroll may stretch from 313
        // pixels, while the parallel jobs field is fixed at 72. The Edit button sits in its own
        // row.
        basicSettingsPanelLayout.setHorizontalGroup(
                basicSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(basicSettingsPanelLayout.createSequentialGroup().addGap(10, 10, 10).addGroup(basicSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(nameLabel).addComponent(urlLabel).addComponent(savePathLabel).addComponent(fileLabel).addComponent(parallelJobsLabel)).addGap(6, 6, 6).addGroup(basicSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(parallelJobsField, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE).addComponent(urlListScroll, GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE).addComponent(savePathField).addComponent(fileField).addComponent(nameField))).addGroup(basicSettingsPanelLayout.createSequentialGroup().addContainerGap().addComponent(basicEditButton)));
        // Vertical layout: label and field pairs align on their text baseline, and the URL list is
        // fixed at 51 pixels high. A flexible gap of at least 88 pixels pushes the Edit button to
        // the bottom of the panel.
        basicSettingsPanelLayout.setVerticalGroup(
                basicSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(basicSettingsPanelLayout.createSequentialGroup().addGap(6, 6, 6).addGroup(basicSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nameLabel).addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(basicSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(fileLabel).addComponent(fileField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(6, 6, 6).addGroup(basicSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(urlLabel).addComponent(urlListScroll, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(basicSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(savePathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(savePathLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(basicSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(parallelJobsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(parallelJobsLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 88, Short.MAX_VALUE).addComponent(basicEditButton).addGap(6, 6, 6)));

        settingsGroupPanel.add(basicSettingsPanel);

        connectionsPanel.setBorder(BorderFactory.createTitledBorder("Connections Settings"));

        maxConnectionsLabel.setText("Max Connections:");

        retriesLabel.setText("Retries:");

        sendReferralLabel.setText("Send Referral:");

        userAgentLabel.setText("User Agent:");

        maxConnectionsField.setEnabled(false);

        retriesField.setEnabled(false);

        sendReferralField.setEnabled(false);

        userAgentField.setEnabled(false);

        cookiesLabel.setText("Cookies:");

        credentialsList.setBackground(new java.awt.Color(240, 240, 240));
        credentialsList.setModel(new DefaultCredentialsListModel(this));
        credentialsList.setEnabled(false);
        credentialsScroll.setViewportView(credentialsList);

        // The HTML markup lets this label wrap onto two lines, keeping the label column narrow.
        authLabel.setText("<html>WWW<br/>Authentications:</html>");

        cookiesList.setBackground(new java.awt.Color(240, 240, 240));
        // The cookies list uses the same read-only styling and placeholder scheme as the other
        // value lists.
        cookiesList.setModel(new DefaultCookiesListModel(this));
        cookiesList.setEnabled(false);
        cookiesScroll.setViewportView(cookiesList);

        connectionsEditButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbar-edit-icon-small.png")));
        connectionsEditButton.setText("Edit...");
        // The connections Edit button forwards its event to connectionsEditButtonActionPerformed.
        connectionsEditButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                connectionsEditButtonActionPerformed(evt);
            }
        });

        responseCodeList.setBackground(new java.awt.Color(240, 240, 240));
        // The response-code list starts with its own placeholder model until showJobPackage
        // installs a ResponseCodeListModel.
        responseCodeList.setModel(new DefaultResponseCodeListModel(this));
        responseCodeList.setEnabled(false);
        responseCodeScroll.setViewportView(responseCodeList);

        httpResponseLabel.setText("HTTP Response:");

        proxyField.setEnabled(false);

        proxyLabel.setText("Proxy:");

        GroupLayout connectionsPanelLayout = new GroupLayout(connectionsPanel);
        connectionsPanel.setLayout(connectionsPanelLayout);
        // Connections horizontal layout: right-aligned labels sit in the first column. Max
        // connections and send referral are 77 pixel fields, each followed by a second label and
        // field (retries at 77, user agent at 172). The proxy field and the three lists span the
        // remaining width.
        connectionsPanelLayout.setHorizontalGroup(
                connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(connectionsPanelLayout.createSequentialGroup().addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(connectionsPanelLayout.createSequentialGroup().addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(connectionsPanelLayout.createSequentialGroup().addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(cookiesLabel).addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(connectionsPanelLayout.createSequentialGroup().addGap(10, 10, 10).addComponent(maxConnectionsLabel)).addComponent(sendReferralLabel, GroupLayout.Alignment.TRAILING))).addComponent(httpResponseLabel, GroupLayout.Alignment.TRAILING)).addComponent(proxyLabel, GroupLayout.Alignment.TRAILING)).addGap(6, 6, 6)).addGroup(GroupLayout.Alignment.TRAILING, connectionsPanelLayout.createSequentialGroup().addComponent(authLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(4, 4, 4))).addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(connectionsPanelLayout.createSequentialGroup().addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(connectionsPanelLayout.createSequentialGroup().addComponent(maxConnectionsField, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(retriesLabel)).addGroup(GroupLayout.Alignment.TRAILING, connectionsPanelLayout.createSequentialGroup().addComponent(sendReferralField, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(userAgentLabel))).addGap(6, 6, 6).addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(retriesField, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE).addComponent(userAgentField, GroupLayout.PREFERRED_SIZE, 172, GroupLayout.PREFERRED_SIZE))).addComponent(responseCodeScroll).addComponent(credentialsScroll).addComponent(cookiesScroll).addComponent(proxyField))).addGroup(connectionsPanelLayout.createSequentialGroup().addContainerGap().addComponent(connectionsEditButton))).addGap(10, 10, 10)));
        // Connections vertical layout: three baseline rows are followed by the cookies and
        // credentials lists at 50 pixels each and the response list at 49, with the Edit button
        // below them.
        connectionsPanelLayout.setVerticalGroup(
                connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, connectionsPanelLayout.createSequentialGroup().addGap(10, 10, 10).addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(maxConnectionsLabel).addComponent(maxConnectionsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(retriesLabel).addComponent(retriesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(sendReferralField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(sendReferralLabel).addComponent(userAgentLabel).addComponent(userAgentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(proxyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(proxyLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(cookiesLabel).addComponent(cookiesScroll, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(credentialsScroll, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE).addComponent(authLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(6, 6, 6).addGroup(connectionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(responseCodeScroll, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE).addComponent(httpResponseLabel)).addGap(6, 6, 6).addComponent(connectionsEditButton).addGap(6, 6, 6)));

        settingsGroupPanel.add(connectionsPanel);

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // The settings group is fixed at 874 pixels wide and centred by two flexible zero-minimum
        // gaps. The separate 874 gap keeps the content panel at least that wide.
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 874, Short.MAX_VALUE).addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(settingsGroupPanel, GroupLayout.PREFERRED_SIZE, 874, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE))));
        // The settings group prefers 307 pixels of height and may grow, with container gaps above
        // and below.
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE).addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addContainerGap().addComponent(settingsGroupPanel, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE).addContainerGap())));

        // The rules section is a separate titled panel placed below the content panel rather than
        // inside the grid.
        rulesPanel.setBorder(BorderFactory.createTitledBorder("Rules"));

        depthLabel.setText("Depth:");

        depthField.setEnabled(false);

        fileSizeFromLabel.setText("File Size (from):");

        fileSizeFromField.setEnabled(false);

        fileSizeToLabel.setText("File Size (to):");

        urlPrefixLabel.setText("URL Prefix:");

        urlPrefixField.setEnabled(false);

        hostsLabel.setText("Hosts:");

        saveToDiskList.setBackground(new java.awt.Color(240, 240, 240));
        // The save-to-disk list uses the same read-only styling and starts with its placeholder
        // model.
        saveToDiskList.setModel(new DefaultSaveToDiskListModel(this));
        saveToDiskList.setEnabled(false);
        saveToDiskScroll.setViewportView(saveToDiskList);

        saveToDiskLabel.setText("Save To Disk:");

        hostsList.setBackground(new java.awt.Color(240, 240, 240));
        hostsList.setModel(new DefaultHostsListModel(this));
        hostsList.setEnabled(false);
        hostsScroll.setViewportView(hostsList);

        rulesEditButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbar-edit-icon-small.png")));
        rulesEditButton.setText("Edit...");
        // The rules Edit button forwards its event to rulesEditButtonActionPerformed.
        rulesEditButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rulesEditButtonActionPerformed(evt);
            }
        });

        requestFiltersList.setBackground(new java.awt.Color(240, 240, 240));
        // The request-filter list's preferred width is later read by showJobPackage to size both
        // the file-name and filter-label budgets.
        requestFiltersList.setModel(new DefaultRequestFiltersListModel(this));
        requestFiltersList.setEnabled(false);
        requestFiltersScroll.setViewportView(requestFiltersList);

        requestFiltersLabel.setText("Request Filters:");

        // A vertical separator divides the simple rule fields on the left from the two filter
        // lists on the right.
        separator.setOrientation(SwingConstants.VERTICAL);

        replyFiltersLabel.setText("Reply Content Filters:");

        replyFiltersList.setBackground(new java.awt.Color(240, 240, 240));
        replyFiltersList.setModel(new DefaultReplyFiltersListModel(this));
        replyFiltersList.setEnabled(false);
        replyFiltersScroll.setViewportView(replyFiltersList);

        linksLimitLabel.setText("Links Limit:");

        linksLimitField.setEnabled(false);

        fileSizeToField.setEnabled(false);

        timeLimitLabel.setText("Time Limit:");

        timeLimitField.setEnabled(false);

        GroupLayout rulesPanelLayout = new GroupLayout(rulesPanel);
        rulesPanel.setLayout(rulesPanelLayout);
        // Rules horizontal layout: the left block holds depth, file size, links limit and time
        // limit fields of 77 pixels, a 376 pixel URL prefix field, and hosts and save-to-disk
        // lists of 148 and 147. The separator follows, then right-aligned filter labels and two
        // 259 pixel filter lists.
        rulesPanelLayout.setHorizontalGroup(
                rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(rulesPanelLayout.createSequentialGroup().addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(rulesPanelLayout.createSequentialGroup().addGap(10, 10, 10).addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(depthLabel).addComponent(fileSizeFromLabel, GroupLayout.Alignment.LEADING).addComponent(urlPrefixLabel).addComponent(hostsLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(rulesPanelLayout.createSequentialGroup().addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(rulesPanelLayout.createSequentialGroup().addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(depthField, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE).addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(linksLimitLabel).addGroup(rulesPanelLayout.createSequentialGroup().addComponent(fileSizeFromField, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(fileSizeToLabel)))).addGap(6, 6, 6).addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(fileSizeToField).addComponent(linksLimitField, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE)).addGap(10, 10, 10).addComponent(timeLimitLabel).addGap(6, 6, 6).addComponent(timeLimitField, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)).addGroup(rulesPanelLayout.createSequentialGroup().addComponent(hostsScroll, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(saveToDiskLabel))).addGap(10, 10, 10)).addGroup(GroupLayout.Alignment.TRAILING, rulesPanelLayout.createSequentialGroup().addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(saveToDiskScroll, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE).addComponent(urlPrefixField, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)))).addGroup(rulesPanelLayout.createSequentialGroup().addContainerGap().addComponent(rulesEditButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))).addComponent(separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(replyFiltersLabel).addComponent(requestFiltersLabel)).addGap(6, 6, 6).addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(replyFiltersScroll, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE).addComponent(requestFiltersScroll, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Rules vertical layout: the separator is 203 pixels high, matching the rules panel's
        // fixed height set below. All four lists are 49 pixels high, and the Edit button sits
        // under the left block.
        rulesPanelLayout.setVerticalGroup(
                rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(rulesPanelLayout.createSequentialGroup().addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(rulesPanelLayout.createSequentialGroup().addGap(10, 10, 10).addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(rulesPanelLayout.createSequentialGroup().addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(depthLabel).addComponent(depthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(linksLimitLabel).addComponent(linksLimitField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(timeLimitLabel).addComponent(timeLimitField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(fileSizeFromLabel).addComponent(fileSizeFromField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(fileSizeToLabel).addComponent(fileSizeToField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addComponent(requestFiltersScroll, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE).addComponent(requestFiltersLabel)).addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(rulesPanelLayout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(urlPrefixLabel).addComponent(urlPrefixField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(hostsLabel).addComponent(hostsScroll, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE).addComponent(saveToDiskScroll, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE).addComponent(saveToDiskLabel))).addGroup(rulesPanelLayout.createSequentialGroup().addGap(7, 7, 7).addGroup(rulesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(replyFiltersScroll, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE).addComponent(replyFiltersLabel)))).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(rulesEditButton)).addComponent(separator, GroupLayout.PREFERRED_SIZE, 203, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The content panel and rules panel share the left edge, and the rules panel is fixed at
        // the same 874 pixel width as the settings group.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(rulesPanel, GroupLayout.PREFERRED_SIZE, 874, GroupLayout.PREFERRED_SIZE)).addGap(0, 0, 0)));
        // The content panel (317 high) stacks above the rules panel (203 high), and any leftover
        // height goes to a flexible gap at the bottom.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, 317, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rulesPanel, GroupLayout.PREFERRED_SIZE, 203, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE)));
    }

    /**
     * Opens the edit dialog on the basic settings section, creating a new JobPackageDialogs with
     * mainWindow as owner on each click. It passes the holder from the latest showJobPackage call.
     * Nothing in this handler refreshes the displayed fields after the dialog call returns.
     */
    void basicEditButtonActionPerformed(java.awt.event.ActionEvent evt) {
        JobPackageDialogs dialog = new JobPackageDialogs(mainWindow);
        dialog.openDialogWithOptions(mainWindow, jobPackageHolder, true, SettingsKind.BASIC_SETTINGS);
    }

    /**
     * Same flow as the basic handler, but the dialog opens on the connection settings section.
     */
    void connectionsEditButtonActionPerformed(java.awt.event.ActionEvent evt) {
        JobPackageDialogs dialog = new JobPackageDialogs(mainWindow);
        dialog.openDialogWithOptions(mainWindow, jobPackageHolder, true, SettingsKind.BASIC_CONNECTIONS_SETTINGS);
    }

    /**
     * Same flow again, opening the dialog on the simple rules section.
     */
    void rulesEditButtonActionPerformed(java.awt.event.ActionEvent evt) {
        JobPackageDialogs dialog = new JobPackageDialogs(mainWindow);
        dialog.openDialogWithOptions(mainWindow, jobPackageHolder, true, SettingsKind.SIMPLE_RULES);
    }

    private javax.swing.JButton basicEditButton;

    private javax.swing.JPanel basicSettingsPanel;

    private javax.swing.JLabel authLabel;

    private javax.swing.JList credentialsList;

    private javax.swing.JPanel connectionsPanel;

    private javax.swing.JTextField maxConnectionsField;

    private javax.swing.JLabel maxConnectionsLabel;

    private javax.swing.JLabel cookiesLabel;

    private javax.swing.JList cookiesList;

    private javax.swing.JTextField depthField;

    private javax.swing.JLabel depthLabel;

    private javax.swing.JButton connectionsEditButton;

    private javax.swing.JButton rulesEditButton;

    /**
     * Shows the holder's name after abbreviation, which may differ from the package name shown in
     * nameField.
     */
    private javax.swing.JTextField fileField;

    private javax.swing.JLabel fileLabel;

    private javax.swing.JTextField fileSizeFromField;

    private javax.swing.JTextField fileSizeToField;

    /**
     * Its model is rebuilt from the link filter's allowed host names on each showJobPackage call.
     */
    private javax.swing.JList hostsList;

    private javax.swing.JLabel httpResponseLabel;

    private javax.swing.JList responseCodeList;

    private javax.swing.JLabel fileSizeFromLabel;

    private javax.swing.JLabel fileSizeToLabel;

    private javax.swing.JLabel urlPrefixLabel;

    private javax.swing.JLabel hostsLabel;

    private javax.swing.JLabel saveToDiskLabel;

    private javax.swing.JLabel requestFiltersLabel;

    private javax.swing.JLabel replyFiltersLabel;

    private javax.swing.JPanel settingsGroupPanel;

    private javax.swing.JPanel contentPanel;

    private javax.swing.JPanel rulesPanel;

    private javax.swing.JScrollPane urlListScroll;

    private javax.swing.JScrollPane credentialsScroll;

    private javax.swing.JScrollPane saveToDiskScroll;

    private javax.swing.JScrollPane cookiesScroll;

    private javax.swing.JScrollPane responseCodeScroll;

    private javax.swing.JScrollPane hostsScroll;

    private javax.swing.JScrollPane requestFiltersScroll;

    private javax.swing.JScrollPane replyFiltersScroll;

    private javax.swing.JSeparator separator;

    private javax.swing.JTextField linksLimitField;

    private javax.swing.JLabel linksLimitLabel;

    private javax.swing.JTextField nameField;

    private javax.swing.JLabel nameLabel;

    private javax.swing.JTextField parallelJobsField;

    private javax.swing.JLabel parallelJobsLabel;

    private javax.swing.JTextField proxyField;

    private javax.swing.JLabel proxyLabel;

    private javax.swing.JList replyFiltersList;

    /**
     * Besides listing request rules, this list's preferred width sets the text budgets used by
     * showJobPackage for the file field and both filter lists.
     */
    private javax.swing.JList requestFiltersList;

    private javax.swing.JTextField retriesField;

    private javax.swing.JLabel retriesLabel;

    private javax.swing.JTextField savePathField;

    private javax.swing.JLabel savePathLabel;

    private javax.swing.JTextField sendReferralField;

    private javax.swing.JLabel sendReferralLabel;

    private javax.swing.JList saveToDiskList;

    private javax.swing.JTextField timeLimitField;

    private javax.swing.JLabel timeLimitLabel;

    /**
     * Written only when a DownloadJobFilter with a prefix exists, as the prefix URL's external
     * form.
     */
    private javax.swing.JTextField urlPrefixField;

    private javax.swing.JLabel urlLabel;

    /**
     * Holds one entry per job in package order, so its indices line up with the package's job
     * list.
     */
    private javax.swing.JList urlList;

    private javax.swing.JTextField userAgentField;

    private javax.swing.JLabel userAgentLabel;
}
