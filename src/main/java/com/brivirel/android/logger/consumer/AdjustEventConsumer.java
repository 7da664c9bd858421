/*
 * Forwards analytics events to Adjust as one tracked event under the configured token, with the
 * event name and its parameters as callback parameters. onConfigured turns sending on only when
 * that token is non-empty.
 */
package com.brivirel.android.logger.consumer;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.android.BrivirelSdkConfig;
import com.brivirel.android.BaseAnalyticsLogger;
import com.brivirel.android.logger.registery.RegisteryFlavor;
import com.brivirel.bigfoot.model.events.BigFootEvent;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdjustEventConsumer extends BaseAnalyticsLogger {
    public boolean enabled;

    @Override
    public void onConfigured(BrivirelSdkConfig brivirelSdkConfig) {
        // A null or empty token disables the consumer, so every sendEvent returns at once.
        enabled = !TextUtils.isEmpty(brivirelSdkConfig.adjustEventToken);
        super.onConfigured(brivirelSdkConfig);
    }

    @Override
    public void sendEvent(BigFootEvent event) {
        if (!enabled) return;
        // The token is read again from config, which may be null here.
        AdjustEvent adjustEvent = new AdjustEvent((config != null ? config.adjustEventToken : null));

        String eventName = event.getUniqueName();
        if (eventName != null) {
            // Spaces become underscores; for example, "Screen View" turns into "Screen_View".
            eventName = StringsKt.replace(eventName, " ", "_", false);
        }
        adjustEvent.addCallbackParameter("eventname", eventName);

        String eventParams = null;
        final BaseBundle params = toBundle(event);
        // Non-empty parameters are turned into one JSON object of string values. An empty bundle
        // adds no eventparams entry at all.
        if (!params.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                for (String key : params.keySet()) {
                    jsonObject.put(key, params.getString(key));
                }
            } catch (JSONException e) {
                // A failed put is only logged, and the keys added before it are still sent.
                timber.log.Timber.e(e);
            }
            eventParams = jsonObject.toString();
        }
        if (eventParams != null) {
            adjustEvent.addCallbackParameter("eventparams", eventParams);
        }

        Adjust.trackEvent(adjustEvent);
    }

    @Override
    public void sendUserProperty(Object o, String s) {
    }

    @Override
    public String getTag() {
        return RegisteryFlavor.ADJUST.getValue();
    }
}
