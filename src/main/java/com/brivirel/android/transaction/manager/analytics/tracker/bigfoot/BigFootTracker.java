/*
 * Reports verification outcomes to BigFoot: trackValidation maps a VerificationResult and its
 * SubscriptionVerification into a ValidationEvent that carries a validation report and a billing
 * user, stamps it with the SDK identifier and sends it.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.bigfoot;

import com.brivirel.android.bigfoot.offer.BigFootOfferContextHolder;
import com.brivirel.android.verification.analytics.VerificationAnalytics;
import com.brivirel.android.verification.data.PurchasesVerification;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.android.verification.data.VerificationResult;
import com.brivirel.android.verification.data.user.BillingUser;
import com.brivirel.bigfoot.BigFoot;
import com.brivirel.bigfoot.model.events.ValidationEvent;
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser;
import com.brivirel.bigfoot.model.events.validation.ValidationReport;

import com.brivirel.android.bigfoot.ValidationMappersKt;

import java.util.Collections;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BigFootTracker {

    public final VerificationAnalytics verificationAnalytics;
    /**
     * Computed on first access from BigFootTrackerPreferenceProductId2 and cached afterwards; the
     * default mode of LazyKt.lazy is synchronized, so concurrent first reads compute it once.
     */
    public final Lazy preferenceProductId = LazyKt.lazy(BigFootTrackerPreferenceProductId2.INSTANCE);

    public BigFootOfferContextHolder offerContextHolder;

    public BigFootTracker(VerificationAnalytics verificationAnalytics) {
        this.verificationAnalytics = verificationAnalytics;
    }

    public static void trackValidation(VerificationResult verificationResult, SubscriptionVerification subscriptionVerification) {
        ValidationReport toValidationEvent = ValidationMappersKt.toValidation(verificationResult, subscriptionVerification);
        PurchasesVerification purchasesVerification = verificationResult.getPurchasesVerification();
        BillingUser user;
        // When there is no purchases verification, or it has no user, a billing user with an empty
        // list is sent instead, so the event always carries a user object.
        BigFootBillingUser toBillingUserEvent = (purchasesVerification == null || (user = purchasesVerification.getUser()) == null) ? new BigFootBillingUser(Collections.emptyList()) : ValidationMappersKt.toBigFootBillingUser(user);
        ValidationEvent validationEvent = new ValidationEvent(toValidationEvent, toBillingUserEvent);
        // Every event sent from here carries this fixed SDK identifier.
        validationEvent.sdkVersion = "com.brivirel.android.transaction.manager:2.68.4";
        BigFoot.send(validationEvent);
    }
}
