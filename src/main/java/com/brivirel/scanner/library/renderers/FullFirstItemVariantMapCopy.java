/*
 * Holds the same numbering as FullFirstItemVariantMap, FULL at 1 and COMPACT at 2, in an array
 * indexed by ItemVariant ordinal and built at class load.
 */
package com.brivirel.scanner.library.renderers;

import com.brivirel.scanner.documents.itemVariant.ItemVariant;

// Maps ItemVariant ordinals to switch case indices, FULL first.
public abstract class FullFirstItemVariantMapCopy {
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant;

    static {
        // Sizing by values().length gives every current constant a slot, so an unlisted variant
        // reads 0.
        int[] map = new int[ItemVariant.values().length];
        try {
            map[ItemVariant.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ItemVariant.COMPACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant = map;
    }
}
