/*
 * Flow collector that, on every emitted value, pushes the saved email and push consents to the
 * headless consent SDK held by ConsentManager. The emitted value itself is ignored; only the
 * current settings are read.
 */
package com.brivirel.am4.consent;

import com.brivirel.android.analytics.DataCollectionConsent;
import com.brivirel.consent.ConsentManager;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Applies saved consents to the OneTrust SDK.
 */
public final class ConsentSessionCollector implements FlowCollector {

    public static final ConsentSessionCollector instance = new ConsentSessionCollector();

    @Override
    public final Object emit(Object value, Continuation $completion) {
        DataCollectionConsent emailConsent = ConsentSettings.INSTANCE.getEmailConsentKey().getConsent();
        // A NOT_DETERMINED consent is not sent, so the SDK keeps its own state for that purpose.
        // Any other value is sent as authorized only when it equals AUTHORIZED.
        if (emailConsent != DataCollectionConsent.NOT_DETERMINED) {
            boolean authorized = emailConsent == DataCollectionConsent.AUTHORIZED;
            OTPublishersHeadlessSDK sdk = ConsentManager.sdk;
            // A null SDK means this update is skipped for the current emission, and nothing
            // retries it.
            if (sdk != null) {
                sdk.updateUCPurposeConsent("373a8060-4a93-432c-9c6e-e565733938f6", authorized);
            }
        }

        DataCollectionConsent pushConsent = ConsentSettings.INSTANCE.getPushConsentKey().getConsent();
        if (pushConsent != DataCollectionConsent.NOT_DETERMINED) {
            boolean authorized = pushConsent == DataCollectionConsent.AUTHORIZED;
            OTPublishersHeadlessSDK sdk = ConsentManager.sdk;
            if (sdk != null) {
                sdk.updateUCPurposeConsent("52f6c1e4-e984-4ca8-a699-8c33efe9f8d9", authorized);
            }
        }

        // Returns Unit straight away; the collector never suspends.
        return Unit.INSTANCE;
    }
}
