/*
 * Pairs a display name with an arbitrary value: toString yields only the name, and getValue yields
 * only the value.
 */
package com.dradavex.darcy.desktop.gui.dialog.listeners;

import java.io.Serializable;

public final class NamedValue implements Serializable
{
    private static final long serialVersionUID = 7129073467970212773L;
    private String name;
    private Object value;

    public NamedValue(String name, Object value)
    {
        super();
        this.name = name;
        this.value = value;
    }

    public final Object getValue()
    {
        return (this.value);
    }
    
    @Override
    public final String toString()
    {
        // A null name makes toString return null.
        return name;
    }

}
