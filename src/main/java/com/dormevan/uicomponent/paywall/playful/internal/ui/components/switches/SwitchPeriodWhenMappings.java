/*
 * Builds the table once at class load, sized by PeriodTimeUnit.values().length: WEEK gets 1, YEAR
 * gets 2 and any other unit stays 0. A missing constant raises NoSuchFieldError, which leaves only
 * its own slot at 0.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches;

import com.dormevan.monopoly.PeriodTimeUnit;

/* Maps PeriodTimeUnit ordinals to when-branch indices. */
public abstract class SwitchPeriodWhenMappings {
    public static final int[] $SwitchMap$com$dormevan$monopoly$PeriodTimeUnit;

    static {
        int[] mapping = new int[PeriodTimeUnit.values().length];
        try {
            mapping[PeriodTimeUnit.WEEK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PeriodTimeUnit.YEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$monopoly$PeriodTimeUnit = mapping;
    }
}
