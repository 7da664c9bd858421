/*
 * Serves interstitial ad settings from the inherited mConfig, picking tablet or phone variants of
 * keys and Amazon bidding slots by mDeviceInfo.isTablet(). Await time, caching delay and the
 * bidding flag pass straight through. isEnabled combines the config flag with a non-empty
 * device-specific key, so it depends on getKey's device choice.
 */
package com.ads.config.inter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.google.gson.JsonDeserializer;

public class InterConfigHolder extends ConfigHolder<InterConfigImpl> implements InterConfig {
    private static final String TAG = "InterConfig";

    public InterConfigHolder(DeviceInfo deviceInfo) {
        super(TAG, deviceInfo, new InterConfigImpl.Builder().build());
    }

    @Override
    @Nullable
    public String getAmazonBiddingSlot() {
        // Tablets read the tablet slot and every other device reads the phone slot, and the result
        // may be null.
        return mDeviceInfo.isTablet() ? mConfig.getTabletSlot() : mConfig.getPhoneSlot();
    }

    @Override
    @Nullable
    public String getCachedKey() {
        return mDeviceInfo.isTablet() ? mConfig.getCachedTabletKey() : mConfig.getCachedPhoneKey();
    }

    @Override
    public JsonDeserializer getDeserializer() {
        return new InterConfigDeserializer();
    }

    @Override
    public long getInterAwaitTime() {
        return mConfig.getInterAwaitTime();
    }

    @Override
    @Nullable
    public String getKey() {
        return mDeviceInfo.isTablet() ? mConfig.getTabletKey() : mConfig.getPhoneKey();
    }

    @Override
    public long getSessionsStartCachingDelay() {
        return mConfig.getSessionsStartCachingDelay();
    }

    @Override
    public boolean isAmazonBiddingEnabled() {
        return mConfig.isAmazonBiddingEnabled();
    }

    @Override
    public boolean isEnabled() {
        boolean isEnabled = mConfig.isEnabled();
        // TextUtils.isEmpty counts null as empty. So on a tablet with the flag true but no tablet
        // key the result is false, while flag true plus a non-empty key gives true.
        return isEnabled && !TextUtils.isEmpty(getKey());
    }

    @Override
    public void onUpdated() {
        // Adds nothing beyond the parent's handling.
        super.onUpdated();
    }
}
