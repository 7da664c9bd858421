/*
 * Builds the table once at class load, sized by PeriodTimeUnit.values().length: WEEK gets 1, YEAR
 * 2, DAY 3, MONTH 4, and any other unit 0. Each store has its own NoSuchFieldError catch, so a
 * constant absent at run time leaves only its own slot at 0 while the others still fill.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text;

import com.dormevan.monopoly.PeriodTimeUnit;

/* Maps PeriodTimeUnit ordinals to when-branch indices. */
public abstract class TextPeriodWhenMappings {
    public static final int[] $SwitchMap$com$dormevan$monopoly$PeriodTimeUnit;

    static {
        int[] mapping = new int[PeriodTimeUnit.values().length];
        try {
            mapping[PeriodTimeUnit.WEEK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PeriodTimeUnit.YEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PeriodTimeUnit.DAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PeriodTimeUnit.MONTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$monopoly$PeriodTimeUnit = mapping;
    }
}
