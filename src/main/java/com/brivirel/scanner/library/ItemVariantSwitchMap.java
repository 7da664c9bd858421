/*
 * Built at class load, this array is indexed by ItemVariant ordinal and holds 1 for COMPACT, 2 for
 * FULL and 0 for any other constant. A constant missing at run time is skipped through the caught
 * NoSuchFieldError.
 */
package com.brivirel.scanner.library;

import com.brivirel.scanner.documents.itemVariant.ItemVariant;

// Lookup table that maps ItemVariant ordinals to switch case indices.
public abstract class ItemVariantSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant;

    static {
        int[] ordinals = new int[ItemVariant.values().length];
        try {
            ordinals[ItemVariant.COMPACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ItemVariant.FULL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant = ordinals;
    }
}
