/*
 * Maps each PeriodTimeUnit ordinal to a case number for switch statements: DAY 1, WEEK 2, MONTH 3,
 * YEAR 4. Constants missing at runtime are left at 0.
 */
package com.brivirel.scanner.settings;

import com.dormevan.monopoly.PeriodTimeUnit;

public abstract class PeriodTimeUnitSwitchMap {
    public static final int[] $SwitchMap$com$dormevan$monopoly$PeriodTimeUnit;

    static {
        // The array is sized from the runtime enum, so any extra constant keeps 0 and matches no
        // case.
        int[] iArr = new int[PeriodTimeUnit.values().length];
        // Constants missing at runtime are skipped
        try {
            iArr[PeriodTimeUnit.DAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PeriodTimeUnit.WEEK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PeriodTimeUnit.MONTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PeriodTimeUnit.YEAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$monopoly$PeriodTimeUnit = iArr;
    }
}
