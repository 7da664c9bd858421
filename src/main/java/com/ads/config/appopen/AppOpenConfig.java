/*
 * Declares the app-open ad settings: an on/off switch and an optional key.
 */
package com.ads.config.appopen;

import androidx.annotation.Nullable;

import com.ads.config.Config;

public interface AppOpenConfig extends Config {
    boolean isEnabled();

    @Nullable
    String getKey();
}
