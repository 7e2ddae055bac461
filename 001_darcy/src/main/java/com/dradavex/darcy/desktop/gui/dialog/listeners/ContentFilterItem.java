/*
 * Wraps a ContentFilterConfig so a Swing list can show it. toString builds an HTML label, which
 * Swing renders because the text starts with the html tag; the label has an optional bold name
 * line, then the pattern, then the match and no-match actions. getConfig returns the wrapped
 * config.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import de.phleisch.app.itsucks.filter.download.impl.ContentFilter.ContentFilterConfig;
import de.phleisch.app.itsucks.filter.download.impl.ContentFilter.ContentFilterConfig.Action;

public final class ContentFilterItem {
    private ContentFilterConfig config;

    public ContentFilterItem(ReplyContentRulesPanel owner, ContentFilterConfig config) {
        this.config = config;
    }

    public final ContentFilterConfig getConfig() {
        return config;
    }

    @Override
    public final String toString() {
        return new StringBuilder("<html>")
                .append(config.getName() != null
                ? new StringBuilder("<b>Name: '").append(config.getName()).append("'</b><br>\n").toString() : "")
                .append("Pattern: '").append(config.getPattern()).append("' <br>\nMatch: ")
                .append(describeAction(config.getMatchAction())).append("<br>\nNo Match: ").append(describeAction(config.getNoMatchAction()))
                .append("</html>").toString();
    }

    /**
     * Maps ACCEPT to no action and REJECT to abort download, each in single quotes; null yields
     * the word null and any other action yields unknown in angle brackets. Example: match REJECT
     * with no-match ACCEPT reads Match: 'abort download', then No Match: 'no action'.
     */
    private static String describeAction(Action action) {
        if (action == null) {
            return "null";
        }
        if (Action.ACCEPT.equals(action)) {
            return "'no action'";
        }
        if (Action.REJECT.equals(action)) {
            return "'abort download'";
        }
        return "<unknown>";
    }
}
