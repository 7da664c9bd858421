/*
 * Declares the rewarded ad settings: an on/off switch and an optional key.
 */
package com.ads.config.rewarded;

import androidx.annotation.Nullable;

import com.ads.config.Config;

public interface RewardedConfig extends Config {
    boolean isEnabled();

    @Nullable
    String getKey();
}
