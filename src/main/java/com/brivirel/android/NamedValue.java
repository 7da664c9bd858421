package com.brivirel.android;

/**
 * Stores named value to send later.
 */
public final class NamedValue {
    public final String name;
    public final Object value;

    /**
     * Argument order is name, value; sendUserProperty takes them the other way round.
     */
    public NamedValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
