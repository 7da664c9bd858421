/*
 * Builds two tables from enum ordinals to the case numbers that BillingClientImpl.toProductType
 * and toReplacementMode switch on. For example, SkuType.INAPP maps to 1, which selects the Play
 * INAPP product type, and SUBS maps to 2, which falls to SUBS.
 */
package com.brivirel.android.billing.gp;

import com.brivirel.android.billing.abstraction.BillingClient.SkuType;
import com.brivirel.android.billing.abstraction.ProrationMode;

public abstract class BillingEnumMappings {
  public static final int[] $SwitchMap$com$brivirel$android$billing$abstraction$BillingClient$SkuType;
  public static final int[] $SwitchMap$com$brivirel$android$billing$abstraction$ProrationMode;

  static {
    // The array is sized from the enum's current values, so every ordinal is in range, and any
    // slot left unset keeps 0 and reaches the default branch.
    int[] skuTypeMap = new int[SkuType.values().length];
    try {
      // Catching NoSuchFieldError means a constant that is absent at run time leaves its slot at 0
      // instead of failing class initialization.
      skuTypeMap[SkuType.INAPP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      skuTypeMap[SkuType.SUBS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$brivirel$android$billing$abstraction$BillingClient$SkuType = skuTypeMap;
    int[] prorationModeMap = new int[ProrationMode.values().length];
    try {
      prorationModeMap[ProrationMode.IMMEDIATE_WITH_TIME_PRORATION.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      prorationModeMap[ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      prorationModeMap[ProrationMode.IMMEDIATE_WITHOUT_PRORATION.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      prorationModeMap[ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      prorationModeMap[ProrationMode.DEFERRED.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$brivirel$android$billing$abstraction$ProrationMode = prorationModeMap;
  }
}
