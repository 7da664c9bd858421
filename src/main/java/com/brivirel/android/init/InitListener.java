package com.brivirel.android.init;

import com.brivirel.android.config.DistributionType;
import com.brivirel.android.config.PremiumConfiguration;

/**
 * The app's infrastructure settings for the platforms SDK: the distribution type in use and the
 * premium configuration of the current user.
 */
public interface InitListener {

    DistributionType getDistributionType();

    PremiumConfiguration getPremiumConfiguration();

    boolean isDebug();
}
