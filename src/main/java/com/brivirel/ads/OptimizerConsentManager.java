/*
 * Bridges the consent SDK to the ad stack. Once initialization is reported it completes
 * consentSubject. On each consent change it pushes the current data-collection decision into
 * AppLovin privacy settings and asks the stub to refresh network consent. Static helpers read
 * consent state from the headless consent SDK, the AppLovin configuration and IAB strings in
 * default shared preferences. stub, appContext and consentSubject are plain fields and must be
 * assigned before the listener callbacks run.
 */
package com.brivirel.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.preference.PreferenceManager;

import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.consent.ConsentException;
import com.brivirel.consent.ConsentListener;
import com.brivirel.consent.ConsentManager;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import timber.log.Timber;

import io.reactivex.subjects.AsyncSubject;

public class OptimizerConsentManager implements ConsentListener {

    public OptimizerStub stub;
    public Context appContext;
    public AsyncSubject<Boolean> consentSubject;

    @Keep
    public boolean shouldShowConsent() {
        // A banner is reported only when the global config allows consent and the consent SDK
        // exists and asks for a banner. Otherwise the result is false.
        if (OptimizerHub.instance.configImpl.getGlobalConfig().shouldShowConsent()) {
            OTPublishersHeadlessSDK sdk = ConsentManager.sdk;
            return sdk != null && sdk.shouldShowBanner();
        }
        return false;
    }

    @Override
    public void onInitialized() {
        // An AsyncSubject emits only its last value, and only on completion, so subscribers
        // receive true exactly once. Calls made after completion have no effect.
        consentSubject.onNext(true);
        consentSubject.onComplete();
    }

    @Override
    public void onConsentChanged() {
        OTPublishersHeadlessSDK sdk = ConsentManager.sdk;
        final boolean canCollectInformation = canCollectInformation();
        Timber.d("onConsentStatusChanged: %s", canCollectInformation);
        // Consent and do-not-sell are always set as opposites. When collection is allowed, consent
        // is true and do-not-sell is false, and the reverse when it is not.
        AppLovinPrivacySettings.setHasUserConsent(canCollectInformation, appContext);
        AppLovinPrivacySettings.setDoNotSell(!canCollectInformation, appContext);
        stub.updateNetworksConsentStatus();
    }

    @Override
    public void onShow() {
        //ignore
    }

    @Override
    public void onDismiss() {
        //ignore
    }

    @Override
    public void onError(ConsentException exception) {
        //ignore
    }

    @Keep
    public static boolean gdprApplies() {
        Activity activity = SessionTracker.getInstance().getCurrentActivity();
        if (activity == null) return false;
        AppLovinSdkConfiguration configuration =
            AppLovinSdk.getInstance(activity).getConfiguration();
        // Returns false when there is no current activity or no configuration. Only the APPLIES
        // dialog state counts as true.
        return configuration != null && configuration.getConsentDialogState() ==
            AppLovinSdkConfiguration.ConsentDialogState.APPLIES;
    }

    @Keep
    public static boolean canCollectInformation() {
        OTPublishersHeadlessSDK sdk = ConsentManager.sdk;
        // Collection is allowed only when the SDK exists and reports status 1 for this group. A
        // missing SDK or any other status yields false.
        return sdk != null &&
            sdk.getConsentStatusForGroupId("C0019") == 1;
    }

    @Keep
    public static String gdprConsentString(Context context) {
        String consent = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("IABTCF_TCString", "");
        // A missing key already defaults to an empty string, and this check keeps the result
        // non-null even if null was stored.
        return consent != null ? consent : "";
    }

    @Keep
    public static String ccpaConsentString(Context context) {
        String consent = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("IABUSPrivacy_String", "");
        return consent != null ? consent : "";
    }
}
