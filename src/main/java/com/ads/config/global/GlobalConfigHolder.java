/*
 * Exposes global ad settings by forwarding each GlobalConfig getter to the GlobalConfigImpl held
 * in the inherited mConfig field. The holder starts from an instance built by an empty builder,
 * and getDeserializer supplies a GlobalConfigDeserializer for turning JSON into config data.
 */
package com.ads.config.global;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.google.gson.JsonDeserializer;

import java.util.List;

public class GlobalConfigHolder extends ConfigHolder<GlobalConfigImpl> implements GlobalConfig {
    private static final String TAG = "GlobalConfig";

    public GlobalConfigHolder(@NonNull DeviceInfo deviceInfo) {
        // Until mConfig changes, getters return whatever defaults the builder gives when no fields
        // are set.
        super(TAG, deviceInfo, new GlobalConfigImpl.Builder().build());
    }

    @Override
    @Nullable
    public String getAmazonBiddingAppKey() {
        return mConfig.getAmazonBiddingAppKey();
    }

    @Override
    public JsonDeserializer getDeserializer() {
        // A new deserializer is created on each call, and none is cached here.
        return new GlobalConfigDeserializer();
    }

    @Override
    public List<ReportableEvent> getReportableEvents() {
        return mConfig.getReportableEvents();
    }

    @Override
    @Nullable
    public String getStoreUrl() {
        return mConfig.getStoreUrl();
    }

    @Override
    public boolean isLocationEnabled() {
        return mConfig.isLocationEnabled();
    }

    @Override
    public boolean isViewabilityEnabled() {
        return mConfig.isViewabilityEnabled();
    }

    @Override
    public boolean shouldShowConsent() {
        return mConfig.shouldShowConsent();
    }
}
