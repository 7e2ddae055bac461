/*
 * Wraps one regular-expression filter rule, and its toString renders the rule as an HTML summary.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import de.phleisch.app.itsucks.filter.download.impl.RegExpJobFilter;

public final class RegExpFilterRuleView
{
    private RegExpJobFilter.RegExpFilterRule rule;

    public RegExpFilterRuleView(RegExpFilterEditor editor, RegExpJobFilter.RegExpFilterRule rule)
    {
        super();
        this.rule = rule;
    }

    public final RegExpJobFilter.RegExpFilterRule getRule()
    {
        return (this.rule);
    }

    @Override
    public final String toString()
    {
        // The bold name line appears only when getName is non-null; the pattern, match and
        // no-match lines always follow, and each of them except the last ends in a line break.
        return "<html>" + (rule.getName() != null
            ? ("<b>Name: '" + rule.getName() + "'</b><br>\n")
            : ("")) + "Pattern: '"
            + rule.getPattern() + "' <br>\n" + "Match: " + rule.getMatchAction()
            + "<br>\n" + "No Match: " + rule.getNoMatchAction() + "</html>";
    }
}
