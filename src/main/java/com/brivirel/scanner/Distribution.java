/*
 * Fixes this build's distribution type as a single constant, GOOGLE.
 */
package com.brivirel.scanner;

import com.brivirel.android.config.DistributionType;

public abstract class Distribution {
  public static final DistributionType distribution = DistributionType.GOOGLE;
}
