/*
 * Lookup table from ButtonStyle ordinal to a case number: CANCEL maps to 1, DESTRUCTIVE to 2 and
 * every other style to 0.
 */
package com.brivirel.am4.action.alert;

import com.brivirel.am4.core.model.Button;

public abstract class ButtonStyleSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$am4$core$model$Button$ButtonStyle;

    static {
        int[] map = new int[Button.ButtonStyle.values().length];
        try {
            // If the constant is absent at run time, the NoSuchFieldError is swallowed and only
            // this entry is skipped.
            map[Button.ButtonStyle.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Button.ButtonStyle.DESTRUCTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$am4$core$model$Button$ButtonStyle = map;
    }
}
