/*
 * Lists the store-specific factory class names as plain strings.
 */
package com.brivirel.android.billing.abstraction.init.codes.purchase;

import java.util.Arrays;

import java.util.List;

/**
 * Fully qualified names of the store-specific PurchaseErrorMessageProviderFactory classes.
 */
public final class PurchaseErrorMessageProviderFactoryNames {

  /**
   * The raw List is fixed-size because it comes from Arrays.asList, so adding or removing names
   * throws. If it is fed to a first-available lookup, the earlier name wins when both classes
   * exist.
   */
  public static final List CLASS_NAMES = Arrays.asList(new String[]{
      "com.brivirel.android.billing.gp.init.codes.purchase.PurchaseErrorMessageProviderFactory",
      "com.brivirel.android.billing.hw.init.codes.purchase.PurchaseErrorMessageProviderFactory"
  });
}
