/*
 * Builds a table indexed by ItemVariant ordinal that holds case number 1 for COMPACT and 2 for
 * FULL, and 0 for any other constant. A constant missing at run time throws NoSuchFieldError,
 * which is caught so its slot stays 0.
 */
package com.brivirel.scanner.preview;

import com.brivirel.scanner.documents.itemVariant.ItemVariant;

public abstract class ItemVariantSwitchMap {

  public static final int[] $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant;

  static {
    int[] arr = new int[ItemVariant.values().length];

    try {
      arr[ItemVariant.COMPACT.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[ItemVariant.FULL.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant = arr;
  }
}
