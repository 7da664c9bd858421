/*
 * Turns a server verification result for one purchase into analytics events sent through BigFoot.
 * track looks up the purchase's product id among the verified in-app purchases and among the
 * verified subscriptions, taking the first match in each list. A match with product details yields
 * a CheckoutCompleteEvent, built from the in-app match when there is one. A subscription match
 * with product details also goes to trackSubscription, which sends either a trial event or a
 * paid-subscription event. One purchase therefore produces zero, one or two events, each combining
 * identifiers from PurchaseData with currency and price from the matched product.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.purchase;

import androidx.annotation.Keep;

import com.brivirel.android.verification.data.InAppVerification;
import com.brivirel.android.verification.data.ProductDetails;
import com.brivirel.android.verification.data.PurchasesVerification;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.android.verification.data.SubscriptionVerificationData;
import com.brivirel.android.verification.data.Verification;
import com.brivirel.android.verification.data.VerificationResult;
import com.brivirel.bigfoot.BigFoot;

import java.util.Iterator;

import unnamed.CheckoutCompleteEvent;
import unnamed.PurchaseData;
import unnamed.PurchaseEventsTracker;
import unnamed.RuntimeChecks;
import unnamed.SubscriptionPurchasedEvent;
import unnamed.TMLogger;
import unnamed.TrialStartedEvent;

@Keep
public final class PurchaseEventsTrackerImpl implements PurchaseEventsTracker {

    /**
     * Chooses between the two subscription events by the verification data's trial flag; missing
     * data counts as not a trial, so such a subscription is reported as purchased.
     */
    private final void trackSubscription(SubscriptionVerification subscriptionVerification, ProductDetails productDetails, PurchaseData purchaseData) {
        SubscriptionVerificationData verificationData = subscriptionVerification.getData();
        boolean isTrial;
        if (verificationData != null && verificationData.isTrial()) {
            isTrial = true;
        } else {
            isTrial = false;
        }

        if (isTrial) {
            TMLogger.INSTANCE.withTag("TransactionManager").debug("PurchaseEventsTrackerImpl: track " + "TrialStartedEvent");
            BigFoot.trackThrowable((new TrialStartedEvent(subscriptionVerification.getProductId(), purchaseData.getOrderId(), purchaseData.getPurchaseToken(), purchaseData.getPurchaseTime(), productDetails.getCurrency(), productDetails.getPrice())));
        } else {
            TMLogger.INSTANCE.withTag("TransactionManager").debug("PurchaseEventsTrackerImpl: track " + "SubscriptionPurchasedEvent");
            BigFoot.trackThrowable((new SubscriptionPurchasedEvent(subscriptionVerification.getProductId(), purchaseData.getOrderId(), purchaseData.getPurchaseToken(), purchaseData.getPurchaseTime(), productDetails.getCurrency(), productDetails.getPrice())));
        }

    }

    /**
     * Either verification list may be null, or the whole PurchasesVerification may be; each such
     * case leaves the matching verification null, and nothing is tracked from it.
     */
    @Override
    public void track(VerificationResult verificationResult, PurchaseData purchaseData) {
        PurchasesVerification purchasesVerification = verificationResult.getPurchasesVerification();
        InAppVerification productVerification = null;
        if (purchasesVerification != null) {
            Iterable inapps = purchasesVerification.getInapps();
            if (inapps != null) {
                Iterator iterator = inapps.iterator();

                // Linear search for the first entry whose product id equals the purchase's; later
                // duplicates are ignored.
                while (true) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        InAppVerification it = (InAppVerification) element;
                        if (!RuntimeChecks.areEqual(it.getProductId(), purchaseData.getProductId())) {
                            continue;
                        }

                        productVerification = (InAppVerification) element;
                        break;
                    }

                    // Reached only when the iterator runs out without a match.
                    productVerification = null;
                    break;
                }
            }
        }

        // Read again from the result; the subscription search does not depend on the in-app
        // outcome.
        purchasesVerification = verificationResult.getPurchasesVerification();
        SubscriptionVerification subscriptionVerification = null;
        if (purchasesVerification != null) {
            Iterable subscriptions = purchasesVerification.getSubscriptions();
            if (subscriptions != null) {
                Iterator iterator = subscriptions.iterator();

                while (true) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        SubscriptionVerification it = (SubscriptionVerification) element;
                        if (!RuntimeChecks.areEqual(it.getProductId(), purchaseData.getProductId())) {
                            continue;
                        }

                        subscriptionVerification = (SubscriptionVerification) element;
                        break;
                    }

                    subscriptionVerification = null;
                    break;
                }
            }
        }

        // An in-app match takes precedence over a subscription match
        Verification verification;
        if (productVerification != null) {
            verification = productVerification;
        } else {
            verification = subscriptionVerification;
        }

        // Example: product id "gold" matching both an in-app entry and a subscription entry gives
        // a checkout event with the in-app entry's price and currency, and the subscription is
        // still tracked below.
        if (verification != null) {
            ProductDetails productDetails = verification.getProduct();
            // Without product details there is no currency or price, so no checkout event is sent.
            if (productDetails != null) {
                TMLogger.INSTANCE.withTag("TransactionManager").debug("PurchaseEventsTrackerImpl: track " + "CheckoutCompleteEvent");
                BigFoot.trackThrowable((new CheckoutCompleteEvent(verification.getProductId(), purchaseData.getOrderId(), purchaseData.getPurchaseToken(), purchaseData.getPurchaseTime(), productDetails.getCurrency(), productDetails.getPrice())));
            }
        }

        // Uses the subscription match even when an in-app match supplied the checkout event, so a
        // subscription with trial data yields CheckoutCompleteEvent followed by TrialStartedEvent.
        if (subscriptionVerification != null) {
            ProductDetails subscriptionProduct = subscriptionVerification.getProduct();
            if (subscriptionProduct != null) {
                this.trackSubscription(subscriptionVerification, subscriptionProduct, purchaseData);
            }
        }

    }
}
