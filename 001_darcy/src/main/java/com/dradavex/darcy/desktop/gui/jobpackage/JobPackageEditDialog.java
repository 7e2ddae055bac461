package com.dradavex.darcy.desktop.gui.jobpackage;

import com.dradavex.darcy.desktop.gui.common.dialog.DialogType;
import com.dradavex.darcy.desktop.gui.common.dialog.MessageDialog;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageHolder;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageMarker;
import com.dradavex.darcy.desktop.gui.jobs.JobPackageStore;
import com.dradavex.darcy.desktop.gui.urllist.BasicSettingsPanel;
import com.dradavex.darcy.desktop.gui.httpconfig.BasicConnectionsSettingsPanel;
import com.dradavex.darcy.desktop.gui.httpconfig.ConnectionsPanel;
import com.dradavex.darcy.desktop.gui.httpconfig.CookieSettingsPanel;
import com.dradavex.darcy.desktop.gui.httpconfig.HttpAuthPanel;
import com.dradavex.darcy.desktop.gui.httpconfig.ResponseCodePanel;
import com.dradavex.darcy.desktop.gui.dialog.listeners.CustomRulesHelpPanel;
import com.dradavex.darcy.desktop.gui.dialog.listeners.FilterEditorPanel;
import com.dradavex.darcy.desktop.gui.dialog.listeners.RegExpFilterEditor;
import com.dradavex.darcy.desktop.gui.dialog.listeners.ReplyContentRulesPanel;
import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.IconFile;
import com.dradavex.darcy.desktop.gui.services.TreeVisitorChain;
import com.dradavex.darcy.desktop.gui.help.HelpBinder;
import com.dradavex.darcy.desktop.gui.help.HelpTopic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Dialog to edit job packages.
 * <p/>Call the {@link #setEditMode()} after the job package
 * has been set when creating a new dialog to switch mode.
 */
public final class JobPackageEditDialog extends javax.swing.JDialog {

    private static final long serialVersionUID = -3441346245316972387L;

    /**
     * Editing mode.
     */
    EditMode mode = EditMode.NEW;
    
    /**
     * There is no way back to NEW. OkButtonListener adds the package to the main frame in either
     * mode.
     */
    public void setEditMode() {
      mode = EditMode.EDIT;
    }
    
    /**
     * Job Package to edit.
     */
    JobPackageHolder jobPackage = null;
    
    /**
     * Tree node for each {@link SettingsKind}.
     */
    @SuppressWarnings("unchecked")
	private Map<SettingsKind, DefaultMutableTreeNode> nodeMap = 
        new HashMap<SettingsKind, DefaultMutableTreeNode>();

    /**
     * Creates new form JobPackageEditDialog.
     */
    public JobPackageEditDialog(java.awt.Frame parent, JobPackageMarker jpm) {
      // initComponents must run first: buildUiLine fills settingsTree and binds helpButton, and
      // both are created there.
      super(parent);

      initComponents(jpm);
      buildUiLine(jpm);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
private void initComponents(final JobPackageMarker jpm) { //GEN-BEGIN:initComponents
    treeScroll = new javax.swing.JScrollPane();
    settingsTree = new javax.swing.JTree();
    buttonPanel = new javax.swing.JPanel();
    okButton = new javax.swing.JButton();
    cancelButton = new javax.swing.JButton();
    helpButton = new javax.swing.JButton();
    contentScroll = new javax.swing.JScrollPane();
    contentPanel = new javax.swing.JPanel();

    // Closing through the window frame disposes the dialog without running the OK listener, so
    // nothing is written to the package.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Edit Job Package");
    setIconImage(AppResources.getIconImage(IconFile.APP_ICON));
    setLocationByPlatform(true);
    setName("editDownloadJobTreeDialog"); // NOI18N
    // The size comes only from pack() in buildUiLine.
    setResizable(false);

    settingsTree.setAutoscrolls(true);
    treeScroll.setViewportView(settingsTree);
    // The cast works because a JTree's default renderer is a DefaultTreeCellRenderer. Clearing the
    // three icons leaves plain text labels in the tree.
    javax.swing.tree.DefaultTreeCellRenderer renderer =
        (javax.swing.tree.DefaultTreeCellRenderer)
        settingsTree.getCellRenderer();
    renderer.setLeafIcon(null);
    renderer.setClosedIcon(null);
    renderer.setOpenIcon(null);

    buttonPanel.setPreferredSize(new java.awt.Dimension(219, 33));
    buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

    okButton.setText("OK");
    okButton.setMaximumSize(new java.awt.Dimension(65, 23));
    okButton.setMinimumSize(new java.awt.Dimension(65, 23));
    okButton.setPreferredSize(new java.awt.Dimension(65, 23));
    // OK validates every panel and, if all pass, writes them into a fresh job package.
    okButton.addActionListener(new OkButtonListener(this));
    buttonPanel.add(okButton);

    cancelButton.setText("Cancel");
    cancelButton.addActionListener(
        new CancelButtonListener(this));

    buttonPanel.add(cancelButton);

    helpButton.setText("Help");
    helpButton.setMaximumSize(new java.awt.Dimension(65, 23));
    helpButton.setMinimumSize(new java.awt.Dimension(65, 23));
    helpButton.setPreferredSize(new java.awt.Dimension(65, 23));
    // The help action for this button is bound later, in buildUiLine.
    buttonPanel.add(helpButton);

    contentScroll.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
    contentScroll.setDoubleBuffered(true);
    // GroupLayout below sets contentScroll's own preferred sizes (581 wide, 486 high), and those
    // take precedence over this one.
    contentScroll.setPreferredSize(new java.awt.Dimension(600, 12));

    contentPanel.setLayout(new java.awt.BorderLayout());
    contentScroll.setViewportView(contentPanel);

    javax.swing.GroupLayout layout =
        new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // Horizontal: the tree is fixed at 200 px and the content takes the rest. A gap that can grow
    // from 0 pushes the button row to the right edge.
    layout.setHorizontalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING
            )
            .addGroup(layout.createSequentialGroup(
                ).addContainerGap(
                ).addComponent(
                		treeScroll, javax.swing.GroupLayout.PREFERRED_SIZE,
                    200,
                    javax.swing.GroupLayout.PREFERRED_SIZE
                    ).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.RELATED
                        ).addComponent(
                            contentScroll, javax.swing.GroupLayout.DEFAULT_SIZE,
                            581, Short.MAX_VALUE
                            ).addContainerGap(
                            )
                            ).addGroup(
                                javax.swing.GroupLayout.Alignment.TRAILING,
                                layout.createSequentialGroup(
                                    ).addGap(
                                        0, 0, Short.MAX_VALUE
                                        ).addComponent(
                                            buttonPanel,
                                            javax.swing.GroupLayout.PREFERRED_SIZE,
                                            javax.swing.GroupLayout.DEFAULT_SIZE,
                                            javax.swing.GroupLayout.PREFERRED_SIZE
                                            )
                                            )
    );
    // Vertical: the tree is fixed at 481 px beside the content (486 preferred), then a 10 px gap,
    // the buttons, and a 6 px bottom gap.
    layout.setVerticalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING
            )
            .addGroup(
                javax.swing.GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup(
                    ).addContainerGap(
                    ).addGroup(
                        layout.createParallelGroup(
                            javax.swing.GroupLayout.Alignment.LEADING
                            )
                .addComponent(
                		treeScroll, javax.swing.GroupLayout.PREFERRED_SIZE,
                            481, javax.swing.GroupLayout.PREFERRED_SIZE
                            ).addComponent(
                                contentScroll,
                                javax.swing.GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE
                                )
                                ).addGap(
                                    10, 10, 10
                                    ).addComponent(
                                        buttonPanel,
                                        javax.swing.GroupLayout.PREFERRED_SIZE,
                                        javax.swing.GroupLayout.DEFAULT_SIZE,
                                        javax.swing.GroupLayout.PREFERRED_SIZE
                                        )
                                        .addGap(
                                            6, 6, 6
                                            )
                                        )
    );
}// </editor-fold>//GEN-END:initComponents
      
    /**
     * getRowCount() grows as rows expand, so it is re-read on each pass and nested rows get
     * expanded too.
     */
    private void expandAllRows() {
        for (int i = 0; i < settingsTree.getRowCount(); ++i) {
            settingsTree.expandRow(i);
        }
    }
    
    /**
     * Build the settings tree and bind the help.
     * <p/>To be called once.
     * @param jpm Marker of the job package.
     */
    private void buildUiLine(final JobPackageMarker jpm) {
        
        // Builds the tree: root, then Connection and Custom Rules groups with their sections. Each
        // section node is registered in nodeMap under its SettingsKind and, by path, with its
        // group's panel.
        TreeNodeData treeData;
                
        // Create tree data

        // create root element
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(
            "Job Package Settings");

        // create basic settings element
        DefaultMutableTreeNode basicSettingsNode = new DefaultMutableTreeNode();
        BasicSettingsPanel basicSettingsPanel = new BasicSettingsPanel();
        treeData = new TreeNodeData(
            SettingsKind.BASIC_SETTINGS.getLabel(), 
            basicSettingsPanel, 
            basicSettingsPanel);
        basicSettingsNode.setUserObject(treeData);
        root.add(basicSettingsNode);
        // put into map
        // Only nodes put into nodeMap can be preselected by selectSetting. Group nodes such as
        // Connection and Custom Rules are never added.
        nodeMap.put(SettingsKind.BASIC_SETTINGS, basicSettingsNode);
        
            // add connection element
            DefaultMutableTreeNode connectionElement 
                = new DefaultMutableTreeNode(
                    "Connection");
            // ConnectionsPanel gets this dialog. Its sections are registered below and built in
            // one buildUi() call after the last one.
            ConnectionsPanel connectionPanel = 
                new ConnectionsPanel(this);
            treeData = new TreeNodeData(
                "Connection", 
                connectionPanel);
            connectionElement.setUserObject(treeData);
            root.add(connectionElement);
                
                // create basic connection settings element
                DefaultMutableTreeNode settingsNode = new DefaultMutableTreeNode();
                BasicConnectionsSettingsPanel basicConnectionsSettingsPanel = 
                    new BasicConnectionsSettingsPanel();
                treeData = new TreeNodeData(
                    SettingsKind.BASIC_CONNECTIONS_SETTINGS.getLabel(), 
                    basicConnectionsSettingsPanel, 
                    basicConnectionsSettingsPanel);
                settingsNode.setUserObject(treeData);
                // The node is added under connectionElement before getPath() is taken below. Since
                // connectionElement already hangs under root, the path runs from root to this
                // node.
                connectionElement.add(settingsNode);
                // add the section to the connection panel
                connectionPanel.addSection(
                    SettingsKind.BASIC_CONNECTIONS_SETTINGS.getLabel(),
                    settingsNode.getPath());
                // put into map
                nodeMap.put(SettingsKind.BASIC_CONNECTIONS_SETTINGS, settingsNode);
                
                // create authentication element
                settingsNode = new DefaultMutableTreeNode();
                HttpAuthPanel httpAuthPanel = 
                    new HttpAuthPanel();
                treeData = new TreeNodeData(
                    SettingsKind.AUTHENTICATION_SETTINGS.getLabel(), 
                    httpAuthPanel, 
                    httpAuthPanel);
                settingsNode.setUserObject(treeData);
                // Same order as above: attach the node first, then pass its full path to
                // addSection.
                connectionElement.add(settingsNode);
                // add the section to the connection panel
                connectionPanel.addSection(
                    SettingsKind.AUTHENTICATION_SETTINGS.getLabel(),
                    settingsNode.getPath());
                // put into map
                nodeMap.put(SettingsKind.AUTHENTICATION_SETTINGS, settingsNode);
                
                // create cookie settings element
                settingsNode = new DefaultMutableTreeNode();
                CookieSettingsPanel cookieSettingsPanel = 
                    new CookieSettingsPanel();
                treeData = new TreeNodeData(
                    SettingsKind.COOKIE_SETTINGS.getLabel(), 
                    cookieSettingsPanel, 
                    cookieSettingsPanel);
                settingsNode.setUserObject(treeData);
                connectionElement.add(settingsNode);
                // add the section to the connection panel
                connectionPanel.addSection(
                    SettingsKind.COOKIE_SETTINGS.getLabel(),
                    settingsNode.getPath());
                // put into map
                nodeMap.put(SettingsKind.COOKIE_SETTINGS, settingsNode);
                
                // create http response code settings element
                settingsNode = new DefaultMutableTreeNode();
                ResponseCodePanel responseCodePanel = 
                    new ResponseCodePanel();
                treeData = new TreeNodeData(
                    SettingsKind.HTTP_RESPONSE_SETTINGS.getLabel(), 
                    responseCodePanel, 
                    responseCodePanel);
                settingsNode.setUserObject(treeData);
                connectionElement.add(settingsNode);
                // add the section to the connection panel
                connectionPanel.addSection(
                    SettingsKind.HTTP_RESPONSE_SETTINGS.getLabel(),
                    settingsNode.getPath());
                // put into map
                nodeMap.put(SettingsKind.HTTP_RESPONSE_SETTINGS, settingsNode);
                
            // build the connection panel from its sections
            connectionPanel.buildUi();
        
        // create custom rules helper element
        DefaultMutableTreeNode ruleElement = new DefaultMutableTreeNode(
            "Custom Rules");
        // CustomRulesHelpPanel also gets this dialog. initialize() runs only after all three of
        // its sections have been added.
        CustomRulesHelpPanel customRulesPanel = 
            new CustomRulesHelpPanel(this);
        treeData = new TreeNodeData(
            "Custom Rules", 
            customRulesPanel);
        ruleElement.setUserObject(treeData);
        root.add(ruleElement);
        
            // create simple rules element
            settingsNode = new DefaultMutableTreeNode();
            FilterEditorPanel filterEditorPanel = new FilterEditorPanel();
            treeData = new TreeNodeData(
                SettingsKind.SIMPLE_RULES.getLabel(), 
                filterEditorPanel, 
                filterEditorPanel);
            settingsNode.setUserObject(treeData);
            // Attached before getPath() so the section path starts at root.
            ruleElement.add(settingsNode);
            // add the section to the custom rules panel
            customRulesPanel.addSection(
                SettingsKind.SIMPLE_RULES.getLabel(),
                settingsNode.getPath());
            // put into map
            nodeMap.put(SettingsKind.SIMPLE_RULES, settingsNode);
            
            // create regexp filter element
            settingsNode = new DefaultMutableTreeNode();
            RegExpFilterEditor regExpFilterEditor = new RegExpFilterEditor();
            treeData = new TreeNodeData(
                SettingsKind.REQUEST_FILTERS.getLabel(), 
                regExpFilterEditor, 
                regExpFilterEditor);
            settingsNode.setUserObject(treeData);
            ruleElement.add(settingsNode);
            // add the section to the custom rules panel
            customRulesPanel.addSection(
                SettingsKind.REQUEST_FILTERS.getLabel(),
                settingsNode.getPath());
            // put into map
            nodeMap.put(SettingsKind.REQUEST_FILTERS, settingsNode);
            
            // create reply rule editor element
            settingsNode = new DefaultMutableTreeNode();
            ReplyContentRulesPanel replyContentRulesPanel 
                = new ReplyContentRulesPanel();
            treeData = new TreeNodeData(
                SettingsKind.REPLY_CONTENT_RULES.getLabel(), 
                replyContentRulesPanel, 
                replyContentRulesPanel);
            settingsNode.setUserObject(treeData);
            ruleElement.add(settingsNode);
            // add the section to the custom rules panel
            customRulesPanel.addSection(
                SettingsKind.REPLY_CONTENT_RULES.getLabel(),
                settingsNode.getPath());
            // put into map
            nodeMap.put(SettingsKind.REPLY_CONTENT_RULES, settingsNode);
            
        // build the custom rules panel from its sections
        customRulesPanel.initialize();

        // The model is set only after every node exists. The listener is added before the
        // preselection, so the basic settings panel is shown through it.
        settingsTree.setModel(new javax.swing.tree.DefaultTreeModel(root));
        settingsTree.addTreeSelectionListener(new SettingsSelectionListener(this));
        // preselect the basic settings
        settingsTree.setSelectionPath(
            new javax.swing.tree.TreePath(basicSettingsNode.getPath()));
        
        // The dialog is not resizable, so pack() fixes its size from the layout.
        pack();

        // Expanding after pack does not resize the dialog, because the tree sits in its scroll
        // pane.
        expandAllRows();
        
        // enable key help
        HelpBinder.enableKeyHelp(getRootPane(), 
        		HelpTopic.JOB_PACKAGE_EDIT);
        
        // Enable help request from the button
        HelpBinder.enableButtonHelp(helpButton,
        		HelpTopic.JOB_PACKAGE_EDIT);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelButton;
    javax.swing.JPanel contentPanel;
    private javax.swing.JScrollPane contentScroll;
    private javax.swing.JButton helpButton;
    private javax.swing.JButton okButton;
    /**
     * Package-private so OkButtonListener can read the model and select an invalid node.
     */
    javax.swing.JTree settingsTree;
    private javax.swing.JPanel buttonPanel;

	private javax.swing.JScrollPane treeScroll;


    /**
     * Select a settings panel.
     * @param path Path to panel as returned by an appropriate
     *               <code>TreeNode[] getPath()</code> call.
     */
    public void selectPath(TreeNode[] path) {
      // select the configuration panel entry
      settingsTree.setSelectionPath(new TreePath(path));
    }
    
    /**
     * Select a settings panel.
     * <p/>Those panels are defined in {@link #buildUiLine(JobPackageMarker)}.
     * @param settings The panel to show.
     */
    public void selectSetting(SettingsKind settings) {
      // A kind without a node is ignored and the current selection stays.
      DefaultMutableTreeNode node = nodeMap.get(settings);
      if (node == null) {
        return;
      }
      settingsTree.setSelectionPath(
          new TreePath(node.getPath()));
    }
    
    /**
     * Set the current job package.
     * <p/>The panels are notified with it; they shall change the content
     * to this job package right now, too.
     * @param jobPackage The job package to set.
     */
    public void setJobPackage(JobPackageHolder jobPackage) {
      // Stores are collected from the tree, then each one reads from this holder's package in
      // collection order.
      List<JobPackageStore> stores = collectJobPackageStores();
      this.jobPackage = jobPackage;
      for (JobPackageStore store : stores) {
        store.readFrom(this.jobPackage.getJobPackage());
      }
    }
    
    /**
     * Collect all {@link JobPackageStore}s from settings panels.
     * @return Collected stores, can be empty, not null.
     */
    List<JobPackageStore> collectJobPackageStores() {
        // Walks the whole tree from the root and adds one entry for each node that carries a
        // store.
        List<JobPackageStore> visit = new ArrayList<JobPackageStore>();
        TreeVisitorChain visitorChain = new TreeVisitorChain();
        visitorChain.addVisitor(new TreeNodeCollector(this, visit));
        visitorChain.visitTree((TreeNode) settingsTree.getModel().getRoot());
        return visit;
    }

    /**
     * Find the {@link TreeNodeData}, if this node contains one.
     * @return Tree node data or
     * <code>null</code> if not a DefaultMutableTreeNode or
     * without TreeNodeData.
     */
    protected static TreeNodeData getSettingsOf(TreeNode node) {
        // The root, whose user object is a plain label, yields null.
        if (node instanceof DefaultMutableTreeNode) {
          DefaultMutableTreeNode n = (DefaultMutableTreeNode) node;
          Object o = n.getUserObject();
          if (o != null && o instanceof TreeNodeData) {
            return (TreeNodeData) o;
          }
        }
        return null;
    }
    
    /**
     * Show validation errors as Error Dialog.
     *
     * @param errors Validation errors, cannot be empty
     */
    static void showValidationErrors(List<String> errors) {
      // Each message goes on its own line, e.g. ["A", "B"] gives "A\r\nB\r\n" in the dialog's
      // detail text.
      StringBuilder failures = new StringBuilder();
      for (String fail : errors) {
        failures.append(fail).append("\r\n");
      }

      MessageDialog.show(DialogType.ERROR,
          "Cannot validate Job Package.",
          failures.toString());
    }
}
