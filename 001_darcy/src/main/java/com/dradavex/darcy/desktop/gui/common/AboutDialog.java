/*
 * Builds a fixed-size informational dialog with a logo, a bold title and a version label beside
 * it, an HTML block of contact text, and one button that closes the window. The constructor
 * creates, configures and lays out every component, then packs and centres the dialog, so a caller
 * only has to make it visible. The button's AboutOkListener keeps a reference back to this dialog
 * and disposes it, which is the same end state as closing the window.
 */
package com.dradavex.darcy.desktop.gui.common;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import com.dradavex.darcy.desktop.gui.services.AppResources;
import com.dradavex.darcy.desktop.gui.services.IconFile;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public final class AboutDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private JPanel buttonPanel;
    private JButton okButton;
    private JPanel infoPanel;
    private JLabel linksLabel;
    private JLabel logoLabel;
    private JLabel titleLabel;
    private JLabel versionLabel;

    public AboutDialog(Frame parent, boolean modal) {
        super(parent, modal);

        infoPanel = new JPanel();

        logoLabel = new JLabel();
        versionLabel = new JLabel();
        linksLabel = new JLabel();
        titleLabel = new JLabel();
        buttonPanel = new JPanel();
        okButton = new JButton();

        // Closing the window disposes it, the same outcome as the Okay button, so both ways out
        // release the dialog rather than hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About Darcy Ripper version 1.0.0.0");
        setIconImage(AppResources.getIconImage(IconFile.APP_ICON));
        // This does not decide the final position: setLocationRelativeTo at the end of the
        // constructor sets an explicit location, and that clears the by-platform flag.
        setLocationByPlatform(true);
        setName("aboutDialog");
        setResizable(false);

        // The leading slash makes the lookup start at the classpath root rather than at this
        // class's package.
        logoLabel.setIcon(new ImageIcon(getClass().getResource("/dradavex-logo.png")));

        versionLabel.setText("version 1.0.0.0");

        linksLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        linksLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // Text that starts with <html> is rendered as HTML, so the br and p tags make the line
        // breaks; the anchors are only drawn, because nothing here listens for clicks on them.
        linksLabel
            .setText("<html><p><br/>Darcy Ripper Web Site: <a href=\"http://www.product-home.example\">http://www.product-home.example</a><br>"
                + "Contact: <a href=\"mailto:support@product-home.example\">support@product-home.example</a>"
                + "</p><br>  <p>Thank you for supporting Darcy Ripper.</p>&copy; 2013 Example Corp</html>");

        titleLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        titleLabel.setText("Darcy Ripper");

        GroupLayout gl_infoPanel = new GroupLayout(infoPanel);
        infoPanel.setLayout(gl_infoPanel);
        // The logo and links share a parallel group created non-resizable, so the logo may grow to
        // Short.MAX_VALUE but is stretched only to the width of the links label; the fixed 10 px
        // gap closes the right edge.
        gl_infoPanel
            .setHorizontalGroup(gl_infoPanel
                .createParallelGroup(GroupLayout.LEADING)
                .add(
                    gl_infoPanel
                        .createSequentialGroup()
                        .addContainerGap()
                        .add(
                            gl_infoPanel
                                .createParallelGroup(GroupLayout.LEADING)
                                .add(
                                    gl_infoPanel.createSequentialGroup().add(titleLabel).addPreferredGap(LayoutStyle.RELATED)
                                        .add(versionLabel))
                                .add(
                                    gl_infoPanel
                                        .createParallelGroup(GroupLayout.TRAILING, false)
                                        .add(GroupLayout.LEADING, linksLabel)
                                        .add(GroupLayout.LEADING, logoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                            Short.MAX_VALUE)))
                        .add(10, 10, 10)));
        // The stretchable top gap takes any spare height, the title and version share a baseline,
        // and the links label is held at 102 px tall so the HTML block keeps a fixed height.
        gl_infoPanel.setVerticalGroup(gl_infoPanel.createParallelGroup(GroupLayout.LEADING).add(
            gl_infoPanel
                .createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(logoLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(gl_infoPanel.createParallelGroup(GroupLayout.BASELINE).add(titleLabel).add(versionLabel))
                .add(6, 6, 6).add(linksLabel, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)));

        // A centred flow with a 10 px vertical gap pads the single button above and below.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 10));

        okButton.setText("Okay");
        okButton.addActionListener(new AboutOkListener(this));
        buttonPanel.add(okButton);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The info panel keeps its preferred width at the left, with a zero-minimum filler after
        // it, while the button panel spans the width between container gaps so its centred
        // FlowLayout places the button in the middle.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createSequentialGroup().add(infoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE)).add(
            GroupLayout.TRAILING,
            layout.createSequentialGroup().addContainerGap()
                .add(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            GroupLayout.TRAILING,
            layout.createSequentialGroup()
                .add(infoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 0, 0)));

        // pack must run before centring, because setLocationRelativeTo positions the window by its
        // current size; a null argument centres it on the screen.
        pack();
        setLocationRelativeTo(null);
    }
}
