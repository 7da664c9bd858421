/*
 * Integer constants for the layout resources of the drop-down and edit-text dialogs, the drop-down
 * item and an empty activity.
 */
package com.dormevan.oracle;

public abstract class OracleLayouts {
    public static final int drop_down_alert_dialog = 2131558530;
    public static final int drop_down_item = 2131558531;
    public static final int edit_text_alert_dialog = 2131558532;
    public static final int empty_activity = 2131558533;
}
