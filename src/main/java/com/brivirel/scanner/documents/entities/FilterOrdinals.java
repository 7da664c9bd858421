/*
 * Builds a table from each Filter ordinal to a case number: only ORIGINAL gets one (1), and every
 * other filter reads 0.
 */
package com.brivirel.scanner.documents.entities;

import com.brivirel.imagefilter.gpu.Filter;

public abstract class FilterOrdinals {

    public static final int[] $SwitchMap$com$brivirel$imagefilter$gpu$Filter;

    static {
        int[] ordinals = new int[Filter.values().length];
        try {
            // If ORIGINAL is missing at run time, the error is swallowed and its slot stays 0.
            ordinals[Filter.ORIGINAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$brivirel$imagefilter$gpu$Filter = ordinals;
    }

}
