/*
 * Builds a table from each ItemVariant ordinal to a fixed case number, FULL to 1 and COMPACT to 2,
 * so a switch on the variant does not depend on the order of its constants.
 */
package com.brivirel.scanner.documents.itemVariant;

public abstract class ItemVariantMapping {

    public static final int[] $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant;

    static {
        int[] ordinals = new int[ItemVariant.values().length];
        // Each constant has its own try, so one that is missing at run time leaves only its slot
        // at 0.
        try {
            ordinals[ItemVariant.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[ItemVariant.COMPACT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant = ordinals;
    }

}
