/*
 * Maps a four-column table of name, value, domain and path strings to and from a list of Cookie
 * objects. addEmptyRow appends a blank row for the user to edit, getCookies builds Cookies from
 * the rows, and setCookies turns Cookies into rows.
 */
package com.dradavex.darcy.desktop.gui.httpconfig;

import de.phleisch.app.itsucks.io.http.impl.Cookie;

import com.dradavex.darcy.desktop.gui.services.ResizableTableModel;

import java.util.ArrayList;
import java.util.List;

public final class CookieTableModel extends ResizableTableModel {

    public final void addEmptyRow() {
        super.addRow(new String[]{
                    "", // name
                    "", // value
                    "", // domain
                    "" // path
                });
    }

    public final List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<Cookie>();

        final int count = super.getRowCount();
        if (count == 0) {
            return cookies; // empty
        }

        // Builds one Cookie per row, in table order. The name cell is always used. Value, domain
        // and path are set only when their cell is not null, so an untouched blank row gives a
        // cookie whose fields are all empty strings.
        for (int row = 0; row < count; row++) {

            Cookie cookie = new Cookie();

            cookie.setName(super.getValueAt(row, 0).toString());

            Object valueObj = super.getValueAt(row, 1);
            if (valueObj != null) {
                cookie.setValue(valueObj.toString());
            }

            Object domainObj = super.getValueAt(row, 2);
            if (domainObj != null) {
                cookie.setDomain(domainObj.toString());
            }

            Object pathObj = super.getValueAt(row, 3);
            if (pathObj != null) {
                cookie.setPath(pathObj.toString());
            }

            cookies.add(cookie);
        }

        return cookies;
    }

    /**
     * A null list changes nothing. Each cookie's toStringArray is appended as a new row after any
     * existing rows, which are not removed.
     */
    public final void setCookies(final List<Cookie> cookies) {
        if (cookies == null) {
            return;
        }

        for (int i = 0; i < cookies.size(); i++) {
            Cookie cookie = cookies.get(i);
            super.addRow(cookie.toStringArray());
        }
    }
}
