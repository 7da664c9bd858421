/*
 * Starts the analytics SDK from the app config. When an analytics section exists, it copies the
 * two Adjust tokens from that section and the track id from the top-level config onto the SDK
 * config, then initializes the SDK. When the section is missing, it only logs that it is absent.
 */
package com.brivirel.android;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.android.config.AnalyticsConfig;
import com.brivirel.android.config.Config;
import com.brivirel.android.module.Module;
import com.brivirel.android.module.ModuleInitializer;

/**
 * Initializer of {@link BrivirelSdk}
 */
@Keep
public class AnalyticsModuleInitializer implements ModuleInitializer {

    @Override
    public void initModule(@NonNull Application app, @NonNull Config config) {
        AnalyticsConfig analyticsConfig = config.getAnalyticsConfig();
        if (analyticsConfig != null) {
            BrivirelSdkConfig sdkConfig = BrivirelSdk.forApp(app);
            sdkConfig.adjustEventToken = analyticsConfig.getAdjustEventToken();
            sdkConfig.adjustAppLaunchToken = analyticsConfig.getAdjustAppLaunchToken();
            // The track id comes from the top-level config, not from the analytics section.
            sdkConfig.ldTrackId = config.getLdTrack();
            // Init runs after all three fields are set.
            BrivirelSdk.init(sdkConfig);
        } else {
            Module.Analytics.logModuleConfigAbsent();
        }
    }

    /**
     * Forwards the track id directly to BrivirelSdk.
     */
    public void setLdTrackId(@Nullable String ldTrackId) {
        BrivirelSdk.setLdTrackId(ldTrackId);
    }
}
