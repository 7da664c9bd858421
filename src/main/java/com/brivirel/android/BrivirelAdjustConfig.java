/*
 * Builds a production Adjust config that sends in the background with event buffering off. It
 * hooks the session-tracking listeners only when a platform support object is built, and routes
 * attribution changes through an AttributionForwarder. The overridden setter accepts only that
 * forwarder, so outside listeners must go through attachOnAttributionChangedListener.
 */
package com.brivirel.android;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.OnAttributionChangedListener;

import com.brivirel.android.module.Module;
import com.brivirel.android.sessiontracker.stats.SessionStatsBuilder;


import java.util.Collections;

public class BrivirelAdjustConfig extends AdjustConfig {

    public final AttributionForwarder attributionForwarder;
    public final PlatformSupport platformSupport;

    public BrivirelAdjustConfig(Context context, String appToken) {
        super(context, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        // The builder gets the Analytics module and a class name with no fallback; its result may
        // be null, which the check below allows for.
        SessionStatsBuilder supportBuilder = new SessionStatsBuilder(4);
        Module module = Module.Analytics;
        supportBuilder.modules = Collections.singletonList(module);
        supportBuilder.className = "com.brivirel.android.support.PlatformsAdjustSupportImpl";
        supportBuilder.fallback = null;
        PlatformSupport support = platformSupport = (PlatformSupport) supportBuilder.build();
        setEventBufferingEnabled(false);
        setSendInBackground(true);
        // Without support, the session success and failure callbacks are not registered.
        if (support != null) {
            setOnSessionTrackingSucceededListener(new SessionTrackingListener(this));
            setOnSessionTrackingFailedListener(new SessionTrackingListener(this));
        }
        AttributionForwarder forwarder = new AttributionForwarder();
        // The forwarder gets its own support object from a second builder with the same settings.
        SessionStatsBuilder forwarderSupportBuilder = new SessionStatsBuilder(4);
        forwarderSupportBuilder.modules = Collections.singletonList(module);
        forwarderSupportBuilder.className = "com.brivirel.android.support.PlatformsAdjustSupportImpl";
        forwarderSupportBuilder.fallback = null;
        forwarder.platformSupport = (PlatformSupport) forwarderSupportBuilder.build();
        // The field is assigned before the setter call because the override compares against it.
        attributionForwarder = forwarder;
        setOnAttributionChangedListener(attributionForwarder);
    }

    @Keep
    public void attachOnAttributionChangedListener(@NonNull OnAttributionChangedListener listener) {
        // Replaces any earlier delegate; only one listener receives attribution changes.
        this.attributionForwarder.delegate = listener;
    }

    @Override
    public final void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        // Only the forwarder itself passes; any other listener is dropped with a warning.
        if (listener == attributionForwarder) {
            super.setOnAttributionChangedListener(listener);
        } else {
            Object[] args = new Object[0];
            timber.log.Timber.w("Please set up AttributionChangedListener via attachOnAttributionChangedListener()",
                    args);
        }
    }
}
