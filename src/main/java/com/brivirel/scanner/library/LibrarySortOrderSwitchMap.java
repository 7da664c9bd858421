/*
 * Built at class load, this array is indexed by LibrarySortOrder ordinal and holds 1 for AzName, 2
 * for LastModifiedDate and 0 for any other order. A constant missing at run time is skipped
 * through the caught NoSuchFieldError.
 */
package com.brivirel.scanner.library;

import com.brivirel.scanner.documents.libSort.LibrarySortOrder;

// Lookup table that maps LibrarySortOrder ordinals to switch case indices.
public abstract class LibrarySortOrderSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$libSort$LibrarySortOrder;

    static {
        int[] ordinals = new int[LibrarySortOrder.values().length];
        try {
            ordinals[LibrarySortOrder.AzName.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LibrarySortOrder.LastModifiedDate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$brivirel$scanner$documents$libSort$LibrarySortOrder = ordinals;
    }
}
