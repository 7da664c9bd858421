/*
 * Holds integer layout ids as static final fields. The two set in the static block are not
 * compile-time constants.
 */
package com.dormevan.oracle;

public abstract class LayoutIds {
    public static final int drop_down_alert_dialog = 2131558536;

    public static final int drop_down_item = 2131558537;

    public static final int edit_text_alert_dialog;

    public static final int empty_activity;

    static {
        edit_text_alert_dialog = 2131558538;
        empty_activity = 2131558539;
    }
}
