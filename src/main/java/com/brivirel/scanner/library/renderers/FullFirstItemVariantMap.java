/*
 * Builds an array indexed by ItemVariant ordinal once at class load, giving FULL case number 1 and
 * COMPACT number 2, the reverse of the COMPACT-first map.
 */
package com.brivirel.scanner.library.renderers;

import com.brivirel.scanner.documents.itemVariant.ItemVariant;

// Maps ItemVariant ordinals to switch case indices, FULL first.
public abstract class FullFirstItemVariantMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant;

    static {
        int[] map = new int[ItemVariant.values().length];
        // If a constant is absent at run time, NoSuchFieldError is caught and that slot keeps 0,
        // which no case matches.
        try {
            map[ItemVariant.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ItemVariant.COMPACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant = map;
    }
}
