/*
 * Maps each Filter constant's ordinal to a case number, ORIGINAL 1, AUTO 2, BLACK_WHITE 3 and
 * GRAYSCALE 4, for switching over Filter; unlisted constants stay 0.
 */
package com.brivirel.imagefilter.gpu;

public abstract class FilterSwitchMap {

    public static final int[] $SwitchMap$com$brivirel$imagefilter$gpu$Filter;

    static {
        int[] iArr = new int[Filter.values().length];
        iArr[Filter.ORIGINAL.ordinal()] = 1;
        iArr[Filter.AUTO.ordinal()] = 2;
        iArr[Filter.BLACK_WHITE.ordinal()] = 3;
        iArr[Filter.GRAYSCALE.ordinal()] = 4;
        $SwitchMap$com$brivirel$imagefilter$gpu$Filter = iArr;
    }
}
