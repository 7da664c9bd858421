/*
 * Makes the app-open settings device-aware. getKey picks the tablet or phone ad unit from
 * DeviceInfo.isTablet, and isEnabled requires both the stored flag and a non-empty chosen key. The
 * holder starts from a default config until setConfig replaces it.
 */
package com.ads.config.appopen;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.google.gson.JsonDeserializer;

public class AppOpenConfigHolder extends ConfigHolder<AppOpenConfigImpl> implements AppOpenConfig {
    private static final String TAG = "AppOpenConfig";

    public AppOpenConfigHolder(@NonNull final DeviceInfo deviceInfo) {
        super(TAG, deviceInfo, new AppOpenConfigImpl.Builder().build());
    }

    @Override
    public JsonDeserializer getDeserializer() {
        return new AppOpenConfigDeserializer();
    }

    //region AppOpenConfig methods
    @Nullable
    @Override
    public String getKey() {
        return mDeviceInfo.isTablet() ? mConfig.getTabletKey() : mConfig.getPhoneKey();
    }

    @Override
    public boolean isEnabled() {
        final boolean enabled = mConfig.isEnabled();
        // e.g. with the flag true on a tablet whose tablet key is null, this returns false.
        return enabled && !TextUtils.isEmpty(getKey());
    }
    //endregion
}
