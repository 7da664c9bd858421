/*
 * Fills an array sized to ItemVariant.values() once, when the class loads, with 1 at COMPACT's
 * ordinal and 2 at FULL's; any other variant keeps 0.
 */
package com.brivirel.scanner.library.renderers;

import com.brivirel.scanner.documents.itemVariant.ItemVariant;

// Maps ItemVariant ordinals to switch case indices, COMPACT first.
public abstract class CompactFirstItemVariantMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant;

    static {
        int[] map = new int[ItemVariant.values().length];
        // A constant absent at run time throws NoSuchFieldError, which is swallowed so its slot
        // stays 0 and matches no case.
        try {
            map[ItemVariant.COMPACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ItemVariant.FULL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant = map;
    }
}
