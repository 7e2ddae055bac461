/*
 * Shows a description, a help button and one clickable link per registered sub-section of the
 * connection settings. The constructor keeps the dialog handler and an insertion-ordered map;
 * addSection fills that map with section names and tree paths. buildUi then builds the components
 * and turns each map entry into a link, so every addSection call must come before buildUi.
 * Clicking a link makes SectionLinkListener look up the section's path in the shared map and pass
 * it to the handler's selectPath. The help button, the map and the handler are package-visible so
 * the listener classes can reach them.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import com.dradavex.darcy.desktop.gui.jobpackage.JobPackageEditDialog;
import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.IconFile;
import com.dradavex.darcy.desktop.gui.services.UiColor;
import com.dradavex.darcy.desktop.gui.help.HelpBinder;
import com.dradavex.darcy.desktop.gui.help.HelpTopic;

import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.tree.TreeNode;

/**
 * Panel describing the connection settings, with links to its sub-sections.
 *
 */
public final class ConnectionsPanel extends JPanel {

    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Package-visible so HelpButtonHoverListener can switch its content-area fill on mouse enter
     * and off on mouse exit.
     */
    JButton helpButton;
    private JLabel descriptionLabel;
    private JLabel subsectionsLabel;
    private JPanel  linksPanel;

    /* Internal Variables */
    Map sections = null;
    /**
     * Read by SectionLinkListener, which passes it the tree path of the clicked section through
     * selectPath.
     */
    JobPackageEditDialog handler = null;

    /**
     * Constructor.
     * @param aHandler The JobPackage handler
     */
    public ConnectionsPanel(JobPackageEditDialog aHandler) {
        this.handler = aHandler;
        // LinkedHashMap keeps insertion order, so the links appear in the order the sections were
        // added.
        sections = new LinkedHashMap();
    }

    /**
     * @param aSectionName Name of the section
     * @param aPath Path to the section
     */
    public final void addSection(String aSectionName, TreeNode[] aPath) {
        // Adding a name that is already present replaces its path but keeps its first position. A
        // section added after buildUi gets no link, because links are only created there.
        sections.put(aSectionName, aPath);
    }

    /**
     * Initialize all GUI-Elements
     */
    public final void buildUi() {
        this.helpButton = new JButton();
        this.descriptionLabel = new JLabel();
        this.subsectionsLabel = new JLabel();
        this.linksPanel = new JPanel();

        // Styles
        helpButton.setIcon(new ImageIcon(getClass().getResource("/help-icon.png")));
        // The button starts without a filled background, so only the icon shows until the hover
        // listener fills it.
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        helpButton.setIconTextGap(0);
        helpButton.setMargin(new Insets(2, 2, 2, 2));
        helpButton.addMouseListener(new HelpButtonHoverListener(this));

        descriptionLabel.setText("Define here settings regarding all possible connections handled during the download process.");
        subsectionsLabel.setText("The following sub-sections are available:");

        // With a non-zero row count, GridLayout works out the columns from the number of
        // components. Four sections fill one column, and a fifth starts a second column.
        linksPanel.setLayout(new GridLayout(4, 1));

        // Layout
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(descriptionLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 69, Short.MAX_VALUE)
                        .addComponent(helpButton))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(subsectionsLabel)
                        	.addComponent(linksPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        	)
                    	.addGap(0, 0, Short.MAX_VALUE))))
        );
        // The large flexible gap at the bottom pushes the description, label and links to the top
        // of the panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(helpButton)
                    .addComponent(descriptionLabel))
                .addGap(12, 12, 12)
                .addComponent(subsectionsLabel)
                .addGap(10, 10, 10)
                .addComponent(linksPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(306, Short.MAX_VALUE))
        );
        /* End Layout */

        // Create Sections Links
        for (Iterator iter = sections.keySet().iterator(); iter.hasNext();) {
            // Keys are always section names, because addSection only accepts String names.
            String sectionName = (String) iter.next();
            JLabel link = new JLabel(sectionName);

            link.setIcon(AppResources.getIcon(IconFile.INDEX));
            link.setForeground(AppResources.getColor(UiColor.LINK_STANDARD));
            link.setCursor(new Cursor(Cursor.HAND_CURSOR));
            // Each link gets its own listener, which captures that link's section name for the
            // lookup on click.
            link.addMouseListener(new SectionLinkListener(this, sectionName));
            linksPanel.add(link);
        }

        // Binds the help topic for the connection settings to the button's click.
        HelpBinder.enableButtonHelp(helpButton, HelpTopic.JOB_PACKAGE_EDIT_CONNECTION);
    }
}
