/*
 * Builds a table from each Filter constant's ordinal to a fixed case number from 1 to 4, so code
 * can branch on stable numbers instead of raw ordinals. Constants not listed keep the slot value
 * 0.
 */
package com.brivirel.imagefilter.gpu;

public abstract class FilterOrdinalMap {

    // Maps Filter ordinals to switch case numbers.
    public static final int[] $SwitchMap$com$brivirel$imagefilter$gpu$Filter;

    static {
        // Each lookup is guarded separately, so a constant missing at run time leaves its slot at
        // 0 without stopping the others.
        int[] map = new int[Filter.values().length];
        try {
            map[Filter.ORIGINAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[Filter.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[Filter.BLACK_WHITE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[Filter.GRAYSCALE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$brivirel$imagefilter$gpu$Filter = map;
    }
}
