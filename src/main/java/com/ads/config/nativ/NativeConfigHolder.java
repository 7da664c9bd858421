/*
 * Serves native ad settings from a ConfigHolder, picking the tablet or phone key depending on the
 * device. The config counts as disabled when the key for the current device is empty.
 */
package com.ads.config.nativ;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.google.gson.JsonDeserializer;

public class NativeConfigHolder extends ConfigHolder<NativeConfigImpl> implements NativeConfig {

    private static final String TAG = "NativeConfig";

    public NativeConfigHolder(@NonNull DeviceInfo deviceInfo) {
        // Starts from the builder's default config, so the getters have a config object before any
        // other config is supplied.
        super(TAG, deviceInfo, new NativeConfigImpl.Builder().build());
    }

    @Override
    public JsonDeserializer getDeserializer() {
        return new NativeConfigDeserializer();
    }

    @Nullable
    @Override
    public String getKey() {
        return mDeviceInfo.isTablet() ? mConfig.getTabletKey() : mConfig.getPhoneKey();
    }

    @Nullable
    @Override
    public String getSmallKey() {
        return mDeviceInfo.isTablet() ? mConfig.getTabletSmallKey() : mConfig.getPhoneSmallKey();
    }

    @Override
    public boolean isEnabled() {
        boolean enabled = mConfig.isEnabled();
        // For example, an enabled config on a tablet whose tablet key is null or "" reports false.
        // Only the main key is checked; an empty small key does not disable it.
        if (enabled && TextUtils.isEmpty(getKey())) return false;
        return enabled;
    }
}
