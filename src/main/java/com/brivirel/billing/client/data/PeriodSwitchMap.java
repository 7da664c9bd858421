/*
 * Maps each Period constant's ordinal to a fixed case number, WEEK 1, MONTH 2 and YEAR 3, so a
 * switch over Period can branch on a stable int; any unlisted constant keeps the array default 0.
 */
package com.brivirel.billing.client.data;

public abstract class PeriodSwitchMap {

    public static final int[] $SwitchMap$com$brivirel$billing$client$data$Period;

    static {
        int[] iArr = new int[Period.values().length];
        iArr[Period.WEEK.ordinal()] = 1;
        iArr[Period.MONTH.ordinal()] = 2;
        iArr[Period.YEAR.ordinal()] = 3;
        $SwitchMap$com$brivirel$billing$client$data$Period = iArr;
    }
}
