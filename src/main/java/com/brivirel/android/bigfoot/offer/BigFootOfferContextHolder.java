/*
 * Keeps the tracking context of one offer screen and forwards its events to
 * BigFootOfferTracker.INSTANCE, passing the current series with each call. The series starts with
 * a random UUID and the OFFER type; withId, withParams and setSeries change it. Shown and closed
 * events are routed by the screen type, while purchase events are not. purchaseStarted stores the
 * product id that validation needs: until a purchase has started nothing is validated, and a VALID
 * result is tracked only when its purchases include that product.
 */
package com.brivirel.android.bigfoot.offer;

import androidx.annotation.Keep;

import com.brivirel.android.verification.data.InAppVerification;
import com.brivirel.android.verification.data.PurchasesVerification;
import com.brivirel.android.verification.data.Status;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.android.verification.data.VerificationResult;
import com.brivirel.android.verification.data.user.BillingUser;
import com.brivirel.bigfoot.model.events.PurchaseFlow;
import com.brivirel.bigfoot.model.events.validation.Validation;
import com.brivirel.bigfoot.model.series.SeriesType;

import java.util.Map;
import java.util.UUID;

import unnamed.BigFootOfferTracker;
import unnamed.BigFootSeries;
import unnamed.ValidationUser;
import unnamed.VerificationMapper;
import unnamed.df2;
import unnamed.t90;

@Keep
public final class BigFootOfferContextHolder {

    /**
     * Starts as DEFAULT, so shown and closed events use the plain offer tracking until
     * setOfferType or withType changes it.
     */
    private OfferScreenType offerType = OfferScreenType.DEFAULT;

    /**
     * Null until purchaseStarted runs; while it is null, validation sends nothing and returns
     * false.
     */
    private String productId;

    private BigFootSeries series = new BigFootSeries(
            UUID.randomUUID().toString(),
            SeriesType.OFFER
    );

    /**
     * Returns true when the result lists an in-app purchase or a subscription whose product id
     * matches productId under df2.if__2. A null purchases block or null list counts as no match,
     * and each scan stops at its first hit, so a matching subscription alone is enough.
     */
    private final boolean checkResult(VerificationResult result) {
        InAppVerification inApp = null;
        SubscriptionVerification subscription = null;

        PurchasesVerification purchases = result.getPurchasesVerification();
        if (purchases != null) {
            Iterable<InAppVerification> inapps = purchases.getInapps();
            if (inapps != null) {
                for (InAppVerification inapp : inapps) {
                    if (df2.if__2(inapp.getProductId(), productId)) {
                        inApp = inapp;
                        break;
                    }
                }
            }
        }
        PurchasesVerification purchases2 = result.getPurchasesVerification();
        if (purchases2 != null) {
            Iterable<SubscriptionVerification> subscriptions = purchases2.getSubscriptions();
            if (subscriptions != null) {
                for (SubscriptionVerification subs : subscriptions) {
                    if (df2.if__2(subs.getProductId(), productId)) {
                        subscription = subs;
                        break;
                    }
                }
            }
        }

        if (inApp != null) return true;
        return subscription != null;
    }

    public final OfferScreenType getOfferType() {
        return offerType;
    }

    public final BigFootSeries getSeries() {
        return series;
    }

    /**
     * Picks the tracker call from the current screen type; a type with no case sends nothing.
     */
    public final void offerClosed(String offerId, String context) {
        switch (offerType) {
            case DEFAULT: {
                BigFootOfferTracker.INSTANCE.trackOfferClosed(offerId, context, series);
                break;
            }
            case CANCEL_SURVEY: {
                BigFootOfferTracker.INSTANCE.trackCancelSurveyClosed(offerId, context, series);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Uses the same routing as offerClosed, and hands params to the tracker along with the offer
     * id.
     */
    public final void offerShown(String offerId, String context, Map<String, String> params) {
        switch (offerType) {
            case DEFAULT: {
                BigFootOfferTracker.INSTANCE.trackOfferShown(offerId, params, context, series);
                break;
            }
            case CANCEL_SURVEY: {
                BigFootOfferTracker.INSTANCE.trackCancelSurveyShown(offerId, params, context, series);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Purchase outcome events ignore the screen type and go to the same tracker calls for every
     * type.
     */
    public final void purchaseFailed(int errorCode, String message, String context) {
        BigFootOfferTracker.INSTANCE.trackPurchaseFailed(errorCode, message, context, series);
    }

    public final void purchaseFinished(String context, PurchaseFlow.Finished.PurchaseState state, String orderId) {
        BigFootOfferTracker.INSTANCE.trackPurchaseFinished(context, state, orderId, series);
    }

    /**
     * The SKU is stored before tracking so that validation can look for it in verified purchases;
     * each new start replaces the previous product.
     */
    public final void purchaseStarted(PurchaseFlow.Started.ProductInfo details, String context) {
        productId = details.getSku();
        BigFootOfferTracker.INSTANCE.trackPurchaseStarted(details, context, series);
    }

    public final void setOfferType(OfferScreenType offerType) {
        this.offerType = offerType;
    }

    public final void setSeries(BigFootSeries series) {
        this.series = series;
    }

    /**
     * Returns true only when a validation event was sent. A result whose status is not VALID is
     * tracked without the product check; with productId sku_a, a VALID result that has no purchase
     * matching sku_a returns false and sends nothing.
     */
    public final boolean validation(VerificationResult result, String context) {
        if (productId == null) {
            return false;
        }
        if (result.getStatus() == Status.VALID && !checkResult(result)) {
            return false;
        }

        Validation validation = VerificationMapper.toValidation(result);

        ValidationUser userData = null;
        PurchasesVerification purchases = result.getPurchasesVerification();
        if (purchases != null) {
            BillingUser user = purchases.getUser();
            if (user != null) {
                userData = VerificationMapper.toUser(user);
            }
        }

        // A missing billing user is replaced by a ValidationUser built from t90.else_(), so the
        // tracker gets a user object on this path.
        BigFootOfferTracker.INSTANCE.trackValidation(validation, userData == null ? new ValidationUser(t90.else_()) : userData, context, series);
        return true;
    }

    public final BigFootOfferContextHolder withId(String id) {
        // Replaces the series with the one returned by BigFootSeries.copyWithDefaults for the new
        // id; withParams and later events act on that returned series.
        series = BigFootSeries.copyWithDefaults(series, id, null, 2, null);
        return this;
    }

    public final BigFootOfferContextHolder withParams(Map<String, String> params) {
        // Params are merged into the current series' map, and putAll overwrites the values of keys
        // already present.
        series.getParams().putAll(params);
        return this;
    }

    public final BigFootOfferContextHolder withType(OfferScreenType type) {
        offerType = type;
        return this;
    }

}
