/*
 * Implements many unrelated callback interfaces at once. Most methods are empty or return a fixed
 * value, while a few convert numbers to enum values, build a Mac, or parse a settings JSON object
 * with defaults into a settings record.
 */
package com.brivirel.scanner.web;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.brivirel.scanner.shortcut.MediaCompatibilityHelper;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.l_2;
import com.bumptech.glide.load.resource.bitmap.n_2;
import com.bumptech.glide.manager.e_2;
import com.google.android.exoplayer2.analytics.u;
import com.google.api.LaunchStage;
import com.google.crypto.tink.shaded.protobuf.b0;
import com.google.crypto.tink.subtle.k_2;
import com.google.firebase.crashlytics.internal.settings.d;
import com.google.firebase.perf.v1.SessionVerbosity;
import com.google.protobuf.e6;
import com.google.protobuf.f6;
import com.google.protobuf.j6;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsAdapter implements com.bumptech.glide.load.engine.executor.c_2, n_2, e_2,
        com.google.android.datatransport.runtime.dagger.internal.b, com.google.android.exoplayer2.extractor.c_2, f6, b0,
        k_2, com.google.firebase.crashlytics.internal.analytics.a_2, d, j6 {
    @Override
    public final void case_() {
    }

    @Override
    public final Object convert(Object obj) {
        // Unknown numbers give null from forNumber and fall back to SESSION_VERBOSITY_NONE; a
        // non-Integer argument fails the cast, and null fails unboxing.
        SessionVerbosity verbosity = SessionVerbosity.forNumber((Integer)obj);
        if (verbosity == null) {
            verbosity = SessionVerbosity.SESSION_VERBOSITY_NONE;
        }

        return verbosity;
    }

    @Override
    public final void do_(Bitmap bitmap, BitmapPool pool) {
    }

    @Override
    public final void else_(Throwable throwable) {
    }

    @Override
    public final e6 findValueByNumber(int number) {
        return LaunchStage.forNumber(number);
    }

    @Override
    public final Object get() {
        return "com.google.android.datatransport.events";
    }

    @Override
    public final void goto_(Bundle bundle) {
    }

    @Override
    public final com.google.firebase.crashlytics.internal.settings.a_2 if_(MediaCompatibilityHelper context, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        // Missing keys take defaults: a cache duration of 3600 seconds, 10.0 uploads per minute, a
        // backoff base of 1.2 and 60-second backoff steps.
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        u sessionData;
        // Without a session object, the lookup on an empty object yields the default of 8 custom
        // exception events.
        if (json.has("session")) {
            sessionData = new u(json.getJSONObject("session").optInt("max_custom_exception_events", 8), 4);
        } else {
            sessionData = new u((new JSONObject()).optInt("max_custom_exception_events", 8), 4);
        }

        // Unlike the other keys, features is required: getJSONObject throws JSONException when it
        // is absent or not an object.
        JSONObject features = json.getJSONObject("features");
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
        l_2 settingsData = new l_2(collectReports, collectAnrs, collectBuildIds);
        long expiresAtMillis;
        // An explicit expires_at wins; otherwise expiry is now plus the cache duration in
        // milliseconds, so the default 3600 gives a time 3,600,000 ms ahead.
        if (json.has("expires_at")) {
            expiresAtMillis = json.optLong("expires_at");
        } else {
            // Throws NullPointerException for a null context, but on this path only.
            context.getClass();
            // The long cast keeps the product from overflowing int: a duration of 3,000,000
            // seconds is 3,000,000,000 ms, which is above Integer.MAX_VALUE.
            expiresAtMillis = (long)cacheDuration * 1000L + System.currentTimeMillis();
        }

        return new com.google.firebase.crashlytics.internal.settings.a_2(expiresAtMillis, sessionData, settingsData, uploadRatePerMinute, backoffBase, backoffStepSeconds);
    }

    @Override
    public final void new_() {
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        // Returns the input unchanged, so the target time equals the given microsecond time.
        return timeUs;
    }

    @Override
    public final Object try_(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider selects the default provider lookup, and either call throws
        // NoSuchAlgorithmException for an unsupported algorithm.
        return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
    }
}
