/*
 * Maps each ItemVariant ordinal to a small case number: COMPACT to 1, FULL to 2, and every other
 * ordinal to 0.
 */
package com.brivirel.scanner.businessCard;

import com.brivirel.scanner.documents.itemVariant.ItemVariant;

public abstract class ItemVariantMapping {
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant;

    static {
        int[] mapping = new int[ItemVariant.values().length];
        // Catching NoSuchFieldError lets the table still build if a constant is absent at run
        // time; that constant's entry stays 0.
        try {
            mapping[ItemVariant.COMPACT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[ItemVariant.FULL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant = mapping;
    }
}
