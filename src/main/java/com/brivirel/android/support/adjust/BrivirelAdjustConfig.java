/*
 * Configures the Adjust SDK for this app. The constructor turns off event buffering, turns on
 * background sending, enables verbose logs in sandbox, tags sessions with the track ID and
 * registers one ForwardingAttributionListener. Both the session success and failure callbacks copy
 * the Adjust device ID into an SDK user property. Outside callers cannot replace that listener;
 * they attach their own through attachOnAttributionChangedListener, which sets it as the
 * forwarding listener's delegate.
 */
package com.brivirel.android.support.adjust;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.brivirel.android.BrivirelSdk;

import unnamed.ForwardingAttributionListener;
import unnamed.pwt;

/**
 * Extended Adjust configuration.
 */
public class BrivirelAdjustConfig extends AdjustConfig {

    private final ForwardingAttributionListener attributionListener;

    public BrivirelAdjustConfig(Context context, String appToken, String environment, String trackId) {
        super(context, appToken, environment);
        setEventBufferingEnabled(false);
        setSendInBackground(true);
        setOnSessionTrackingSucceededListener(BrivirelAdjustConfig::onSessionSuccess);
        setOnSessionTrackingFailedListener(BrivirelAdjustConfig::onSessionFailure);

        if (AdjustConfig.ENVIRONMENT_SANDBOX.equals(environment)) {
            setLogLevel(LogLevel.VERBOSE);
        }
        // A null or empty track ID adds no ldtrackid session parameter.
        if (!TextUtils.isEmpty(trackId)) {
            Adjust.addSessionCallbackParameter("ldtrackid", trackId);
        }
        attributionListener = new ForwardingAttributionListener();
        // Calls super directly, so this registration skips the guarded override below.
        super.setOnAttributionChangedListener(attributionListener);
    }

    private static void onSessionSuccess(AdjustSessionSuccess success) {
        final String adjustId = Adjust.getAdid();
        if (!TextUtils.isEmpty(adjustId)) {
            BrivirelSdk.setUserProperty("Adjust_ID", adjustId);
        }
    }

    /**
     * Does the same as the success path, so the ID is recorded whenever Adjust already has one,
     * however the session ended.
     */
    private static void onSessionFailure(AdjustSessionFailure failure) {
        final String adjustId = Adjust.getAdid();
        if (!TextUtils.isEmpty(adjustId)) {
            BrivirelSdk.setUserProperty("Adjust_ID", adjustId);
        }
    }

    @Override
    public void setOnAttributionChangedListener(OnAttributionChangedListener onAttributionChangedListener) {
        // Only the internal forwarding listener is passed on. Any other listener is not
        // registered, and only the message is handed to pwt.byte_.
        if (onAttributionChangedListener == attributionListener) {
            super.setOnAttributionChangedListener(onAttributionChangedListener);
        } else {
            pwt.byte_("Please setFilter up AttributionChangedListener via attachOnAttributionChangedListener()");
        }
    }

    @Keep
    public void attachOnAttributionChangedListener(OnAttributionChangedListener listener) {
        // Swapping the delegate needs no re-registration with Adjust, and a later call replaces
        // the earlier listener.
        attributionListener.delegate = listener;
    }
}
