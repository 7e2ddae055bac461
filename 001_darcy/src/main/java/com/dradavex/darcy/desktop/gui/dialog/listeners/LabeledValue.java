/*
 * Pairs a display label with an arbitrary value: toString returns only the label, which Swing list
 * and combo renderers show, while getValue returns the value.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.io.Serializable;

public final class LabeledValue implements Serializable {
    private static final long serialVersionUID = 7129073467970212773L;
    private String label;
    private Object value;

    public LabeledValue(String label, Object value) {
        this.label = label;
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }

    @Override
    public final String toString() {
        return label;
    }
}
