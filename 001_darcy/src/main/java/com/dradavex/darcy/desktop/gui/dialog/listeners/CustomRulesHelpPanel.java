package com.dradavex.darcy.desktop.gui.dialog.listeners;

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
 * Panel describing the Job Package custom rules. It provides links to select each of the
 * available sub-sections, and a brief description of what the sections are for.
 */
public final class CustomRulesHelpPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    // - - Content panel Data model

    /**
     * This map is aware of the Sections available.
     * The key is the name of each section. The value is the array of
     * TreeNode objects describing the whole path in the Tree to each section.
     */
    Map nodesBySection = null;

    /**
     * Used to select a path in the Tree when a section link is clicked.
     */
    JobPackageEditDialog selectionHandler = null;

    public CustomRulesHelpPanel(JobPackageEditDialog selectionHandler) {
        super();
        this.selectionHandler = selectionHandler;
        // A LinkedHashMap keeps sections in the order they were added, so links appear in that
        // order.
        nodesBySection = new LinkedHashMap();
    }

    /**
     * Adds a new section to the nodesBySection Map.
     */
    public final void addSection(String sectionName, TreeNode[] nodes) {
        // Only sections added before initialize() get a link. Adding a name again replaces its
        // path but keeps its original position.
        nodesBySection.put(sectionName, nodes);
    }

    // - - Panel initialization 

    JButton editRulesButton;
    private JLabel descriptionLabel;
    private JLabel subsectionsLabel;
    private JPanel linksPanel;

    /**
     * Builds the panel's components and adds one link for each registered section.
     */
    public final void initialize() {
        editRulesButton = new JButton();
        descriptionLabel = new JLabel();
        subsectionsLabel = new JLabel();
        linksPanel = new JPanel();

        //---- editRulesButton ----
        editRulesButton.setIcon( new ImageIcon( getClass().getResource( "/help-icon.png" ) ) );
        // The button starts flat, showing only its icon. HelpButtonHoverListener fills it while
        // the pointer is over it.
        editRulesButton.setContentAreaFilled( false );
        editRulesButton.setFocusPainted( false );
        editRulesButton.setIconTextGap( 0 );
        editRulesButton.setMargin( new Insets( 2, 2, 2, 2 ) );
        editRulesButton.addMouseListener( new HelpButtonHoverListener( this ) );

        //---- descriptionLabel ----
        descriptionLabel.setText( "Define here custom rules and filters to be used during the Job Package download process." );

        //---- subsectionsLabel ----
        subsectionsLabel.setText( "The following sub-sections are available:" );

        //======== linksPanel ========
        {
            // With a fixed row count GridLayout adds columns as needed: five sections give two
            // columns of up to four rows.
            linksPanel.setLayout( new GridLayout( 4, 1 ) );
        }

        GroupLayout layout = new GroupLayout( this );
        setLayout( layout );
        // The gap of at least 83 between the description and the button can grow, which keeps the
        // button at the right edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                        .addGroup( layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                                   .addGroup( layout.createSequentialGroup()
                                                                      .addComponent( descriptionLabel )
                                                                      .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED, 83, Short.MAX_VALUE )
                                                                      .addComponent( editRulesButton ) )
                                                   .addGroup( layout.createSequentialGroup()
                                                                      .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                                                                         .addComponent( subsectionsLabel )
                                                                                         .addComponent( linksPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) )
                                                                      .addGap( 0, 0, Short.MAX_VALUE ) ) ) )
        );
        // The bottom gap, 306 by preference, absorbs any extra height so the content stays at the
        // top.
        layout.setVerticalGroup(
                layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                        .addGroup( layout.createSequentialGroup()
                                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.TRAILING )
                                                   .addComponent( editRulesButton )
                                                   .addComponent( descriptionLabel ) )
                                .addGap( 12, 12, 12 )
                                .addComponent( subsectionsLabel )
                                .addGap( 10, 10, 10 )
                                .addComponent( linksPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                .addContainerGap( 306, Short.MAX_VALUE ) )
        );

        // Add each section as a section link to the panel
        for( final Iterator i = nodesBySection.keySet().iterator(); i.hasNext(); ) {
            // Links are built once from the map as it stands now. Sections added afterwards get no
            // link.
            String sectionName = (String) i.next();
            JLabel link = new JLabel( sectionName );
            link.setIcon( AppResources.getIcon( IconFile.INDEX ) );
            link.setForeground( AppResources.getColor( UiColor.LINK_STANDARD ) );
            link.setCursor( new Cursor( Cursor.HAND_CURSOR ) );
            // The listener keeps only the name and looks up the path when the link is clicked.
            link.addMouseListener( new SectionLinkListener( this, sectionName ) );

            linksPanel.add( link );
        }

        HelpBinder.enableButtonHelp( editRulesButton, HelpTopic.JOB_PACKAGE_EDIT_CUSTOM_RULES );
    }
}
