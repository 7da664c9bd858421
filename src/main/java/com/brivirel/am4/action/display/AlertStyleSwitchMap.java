/*
 * Table from AlertStyle ordinal to a small case number: ALERT gives 1, ACTION_SHEET gives 2 and
 * any other style stays 0.
 */
package com.brivirel.am4.action.display;

import com.brivirel.am4.core.model.AlertAction;

public abstract class AlertStyleSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$am4$core$model$AlertAction$AlertStyle;

    static {
        int[] map = new int[AlertAction.AlertStyle.values().length];
        try {
            // Each lookup sits in its own try, so a constant missing at run time skips only that
            // entry.
            map[AlertAction.AlertStyle.ALERT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AlertAction.AlertStyle.ACTION_SHEET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$am4$core$model$AlertAction$AlertStyle = map;
    }
}
