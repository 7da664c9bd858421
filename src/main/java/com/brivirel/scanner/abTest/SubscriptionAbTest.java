/*
 * Holds the current segment config for the subscription A/B test, loading it from private shared
 * preferences when constructed and replacing it through saveConfig. Each saveConfig stores the new
 * config as JSON, publishes OnBoardingParams on configSubject, and publishes the feature-free flag
 * on trialSubject only when it differs from the previous config. An optional tracking id is stored
 * next to the config and read back by getLdTrackId.
 */
package com.brivirel.scanner.abTest;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class SubscriptionAbTest {

    public final SharedPreferences preferences;
    public final io.reactivex.subjects.SingleSubject configSubject;
    public final io.reactivex.subjects.SingleSubject trialSubject;
    /**
     * configObservable and trialObservable are the same subject objects under second names; a
     * SingleSubject delivers only its first onSuccess, so later emissions reach no subscriber.
     */
    public final io.reactivex.subjects.SingleSubject configObservable;
    public final io.reactivex.subjects.SingleSubject trialObservable;
    public SegmentConfig config;

    public SubscriptionAbTest(Context context) {
        preferences = context.getSharedPreferences("SubscriptionAbTestPreference", Context.MODE_PRIVATE);
        configSubject = io.reactivex.subjects.SingleSubject.create();
        configObservable = this.configSubject;
        trialSubject = io.reactivex.subjects.SingleSubject.create();
        trialObservable = this.trialSubject;

        // Read saved config or create default
        SegmentConfig savedConfig = null;
        // If the key is missing or Gson yields null, the config falls back to a new default
        // SegmentConfig, so config is never null after construction.
        String json = preferences.getString("config", null);
        if (json != null) {
            savedConfig = new Gson().fromJson(json, SegmentConfig.class);
        }
        config = savedConfig == null ? new SegmentConfig() : savedConfig;
    }

    public final void saveConfig(SegmentConfig segmentConfig, String ldTrackId) {
        if (timber.log.Timber.treeCount() > 0) {
            timber.log.Timber.d("Income config = " + segmentConfig);
        }

        // Emit change if the feature-free flag changed
        boolean oldTrialValue = config.getFeatureFree();
        config = segmentConfig;
        boolean newTrialValue = segmentConfig.getFeatureFree();
        if (oldTrialValue != newTrialValue) {
            trialSubject.onSuccess(newTrialValue);
        }
        // Emit new onboarding params
        OnBoardingParams onBoardingParams = new OnBoardingParams(segmentConfig.getCustomOnboardingEnable(), newTrialValue, segmentConfig.getOnBoardingVariant());
        // Sent on every call, whether or not any value changed.
        configSubject.onSuccess(onBoardingParams);

        SharedPreferences.Editor editor = preferences.edit();
        // Serializes the field, which now equals segmentConfig; apply() writes to disk
        // asynchronously.
        editor.putString("config", new Gson().toJson(config));
        editor.apply();

        // A null id leaves any previously stored id in place.
        if (ldTrackId != null) {
            if (timber.log.Timber.treeCount() > 0) {
                timber.log.Timber.d("Saving ld trackId");
            }
            editor = preferences.edit();
            editor.putString("ldTrackId", ldTrackId);
            editor.apply();
        }
    }

    /**
     * Returns an empty string when no id has been stored, so callers never receive null.
     */
    public final String getLdTrackId() {
        String trackId = preferences.getString("ldTrackId", null);
        if (trackId != null) {
            return trackId;
        } else {
            return "";
        }
    }
}
