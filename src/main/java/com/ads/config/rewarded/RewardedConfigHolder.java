/*
 * Holds the rewarded-ad config for a device, starting from a default-built RewardedConfigImpl and
 * supplying a RewardedConfigDeserializer for parsing.
 */
package com.ads.config.rewarded;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.google.gson.JsonDeserializer;

public class RewardedConfigHolder extends ConfigHolder<RewardedConfigImpl> implements RewardedConfig {

    private static final String TAG = "RewardedConfig";

    public RewardedConfigHolder(final @NonNull DeviceInfo deviceInfo) {
        super(TAG, deviceInfo, new RewardedConfigImpl.Builder().build());
    }

    @Override
    public JsonDeserializer getDeserializer() {
        return new RewardedConfigDeserializer();
    }

    @Override
    public boolean isEnabled() {
        // Both the config flag and a non-empty key for this device type are required. For example,
        // a true flag with a null tablet key on a tablet yields false.
        boolean enabled = mConfig.isEnabled();

        return enabled && !TextUtils.isEmpty(getKey());
    }

    @Nullable
    @Override
    public String getKey() {
        // The key is chosen by form factor, and the result may be null.
        return mDeviceInfo.isTablet() ? mConfig.getTabletKey() : mConfig.getPhoneKey();
    }

}
