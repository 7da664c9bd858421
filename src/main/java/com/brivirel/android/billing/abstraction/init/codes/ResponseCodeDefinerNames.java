/*
 * Holds two class names, the gp package entry first and the hw entry second; the list from
 * Arrays.asList has fixed size, so add or remove throws UnsupportedOperationException.
 */
package com.brivirel.android.billing.abstraction.init.codes;

import java.util.Arrays;

import java.util.List;

/**
 * Fully qualified names of the store-specific ResponseCodeDefiner classes.
 */
public final class ResponseCodeDefinerNames {

  public static final List CLASS_NAMES = Arrays.asList(new String[]{
      "com.brivirel.android.billing.gp.init.codes.ResponseCodeDefiner",
      "com.brivirel.android.billing.hw.init.codes.ResponseCodeDefiner"
  });
}
