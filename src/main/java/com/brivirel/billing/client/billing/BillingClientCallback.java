/*
 * Receives billing-library callbacks for setup, product-detail queries and disconnects. Each
 * callback is logged through LogHelper. The setup and query callbacks then resume the single
 * continuation passed in, with success or failure decided by billing.responseCodeDefiner. The
 * callback only resumes the continuation while it reports active, so a result that arrives after
 * it finished is logged and dropped.
 */
package com.brivirel.billing.client.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.platforms.shared.lib.billing.log.LogHelper;
import app.platforms.shared.lib.text.format.StringConcat;

import com.brivirel.android.billing.abstraction.BillingClientListener;
import com.brivirel.android.billing.abstraction.BillingResult;
import com.brivirel.android.billing.abstraction.PurchaseHistoryListener;
import com.brivirel.billing.client.BillingException;
import com.brivirel.billing.client.LoadSkuDetailsException;

import java.util.ArrayList;

import kotlin.Result;
import kotlin.s;

public final class BillingClientCallback implements PurchaseHistoryListener, BillingClientListener {

    public final BillingManager billing;
    /**
     * Resumed at most once per callback, and only while isActive holds.
     */
    public final kotlinx.coroutines.j_2 continuation;

    public BillingClientCallback(BillingManager billing, kotlinx.coroutines.j_2 continuation) {
        this.billing = billing;
        this.continuation = continuation;
    }

    @Override
    public void onPurchaseHistoryLoaded(@NonNull BillingResult result,
                                        @Nullable ArrayList skuDetailsList) {
        LogHelper.log(timber.log.c_2.do_, "BillingClient",
                new Object[]{"querySkuDetails", result.responseCode, result.debugMessage, skuDetailsList}, 4,
                "Method %s; BillingResult code %d, debudMessage %s; SkuDetails %s");

        final kotlinx.coroutines.j_2 cont = continuation;
        if (cont.isActive()) {
            if (billing.responseCodeDefiner.isOk(result.responseCode)) {
                // On success the raw list becomes the resumed value, so the result may be null.
                cont.resumeWith(skuDetailsList);
            } else {
                // For example, code 3 with debug message "x" gives "Can't get SkuDetails. Response
                // code 3. Debug message: x", and the code is also kept in the exception.
                final Result.Failure error = new Result.Failure(
                        new LoadSkuDetailsException(StringConcat.concat("Can't get SkuDetails. Response code ",
                                result.responseCode, ". Debug message: ", result.debugMessage),
                                result.responseCode));
                cont.resumeWith(error);
            }
        }
    }

    @Override
    public void onSetupFinished(@NonNull BillingResult result) {
        LogHelper.log(timber.log.c_2.do_, "BillingClient",
                new Object[]{result.responseCode, result.debugMessage}, 2,
                "onBillingSetupFinished code %d  message %s");

        final kotlinx.coroutines.j_2 cont = continuation;
        if (cont.isActive()) {
            if (billing.responseCodeDefiner.isOk(result.responseCode)) {
                // Setup success resumes with a fixed value that carries no data.
                cont.resumeWith(s.do_);
            } else {
                // A failed setup resumes with a BillingException holding only the response code.
                final Result.Failure error = new Result.Failure(
                        new BillingException(result.responseCode));
                cont.resumeWith(error);
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect is only logged; the continuation is not touched, so no waiting call is
        // resumed.
        LogHelper.log(timber.log.c_2.do_, "BillingClient", new Object[0], 0, "Service disconnected");
    }
}
