/*
 * Declares the native ad settings: on/off and optional regular and small keys.
 */
package com.ads.config.nativ;

import androidx.annotation.Nullable;

import com.ads.config.Config;

public interface NativeConfig extends Config {
    boolean isEnabled();

    @Nullable
    String getKey();

    @Nullable
    String getSmallKey();
}
