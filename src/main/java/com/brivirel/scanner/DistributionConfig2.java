/*
 * Fixes the distribution type constant to GOOGLE for the whole app.
 */
package com.brivirel.scanner;

import com.brivirel.android.config.DistributionType;

public abstract class DistributionConfig2 {

    public static final DistributionType distribution = DistributionType.GOOGLE;
}
