/*
 * Logs analytics events for purchases. Every tracked purchase logs a PurchaseEvent. Subscriptions
 * also log either a trial or a paid subscription event and set the Renew Status user property to
 * On.
 */
package com.brivirel.billing.analytics.subsevents;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;

import com.brivirel.android.BrivirelSdk;

import unnamed.ProductOffer;
import unnamed.PurchaseEvent;
import unnamed.PurchaseInfo;
import unnamed.SubscriptionInfo;
import unnamed.SubscriptionPurchaseEvent;
import unnamed.TrialPurchaseEvent;

@SuppressLint("CheckResult")
@Keep
public class PurchaseEventsTrackerImpl implements PurchaseEventsTracker {

    public static final String RENEW_STATUS = "Renew Status";
    public static final String ON = "On";

    @Override
    public void init() {}

    @Override
    public void track(SubscriptionInfo subscription, PurchaseInfo purchase) {
        // subscription.offer and purchase must be non-null. Every event shares the offer's product
        // ID, price and currency and the purchase's order ID, screen ID and source.
        final ProductOffer offer = subscription.offer;
        BrivirelSdk.logEvent(new PurchaseEvent(offer.productId, purchase.orderId, purchase.screenId, purchase.source, offer.price, offer.currency));
        if (subscription.isSubscription) {
            trackSubscriptionEvents(subscription, purchase, offer);
        }
    }

    private void trackSubscriptionEvents(SubscriptionInfo subscription, PurchaseInfo purchase, ProductOffer offer) {
        if (subscription.isTrial) {
            BrivirelSdk.logEvent(new TrialPurchaseEvent(offer.productId, purchase.orderId, purchase.screenId, purchase.source, offer.price, offer.currency));
        } else {
            BrivirelSdk.logEvent(new SubscriptionPurchaseEvent(offer.productId, purchase.orderId, purchase.screenId, purchase.source, offer.price, offer.currency));
        }
        // Set for trials and paid subscriptions alike, but never for purchases that are not
        // subscriptions.
        BrivirelSdk.setUserProperty(RENEW_STATUS, ON);
    }
}
