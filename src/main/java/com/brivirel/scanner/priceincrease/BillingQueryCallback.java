/*
 * Funnels three kinds of callback onto the one continuation given at construction. do_ and
 * resumeWithSkuDetails both pass either the delivered value or null to c_2.return_, chosen by
 * result.do_. onCanceled instead resumes that same continuation with an EitherError wrapping a
 * CancellationException.
 */
package com.brivirel.scanner.priceincrease;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.r_2;
import com.android.billingclient.api.w;
import com.dormevan.core.functional.EitherError;
import com.bumptech.glide.c_2;
import com.google.android.gms.tasks.OnCanceledListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.collections.x;

import kotlinx.coroutines.j_2;
import kotlinx.coroutines.k_2;

public final class BillingQueryCallback implements w, r_2, OnCanceledListener {
    public final j_2 continuation;

    public BillingQueryCallback(k_2 cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override // com.android.billingclient.api.w
    public void do_(com.android.billingclient.api.k_2 result, List output) {
        // Only a zero result.do_ forwards the output; any other code passes null, so a failed
        // query reaches the continuation as a null value rather than as an exception.
        if (result.do_ == 0) {
            c_2.return_(output, this.continuation);
            return;
        }
        c_2.return_(null, this.continuation);
    }

    public void resumeWithSkuDetails(com.android.billingclient.api.k_2 result, ArrayList arrayList) {
        SkuDetails skuDetails = null;
        if (result.do_ == 0) {
            j_2 continuation = this.continuation;
            // With a zero code but a null list, skuDetails stays null, and the continuation gets
            // the same null as for a failed query.
            if (arrayList != null) {
                skuDetails = (SkuDetails) x.l0(arrayList);
            }
            c_2.return_(skuDetails, continuation);
            return;
        }
        c_2.return_(null, this.continuation);
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public void onCanceled() {
        j_2 continuation = this.continuation;
        EitherError eitherError = new EitherError(new CancellationException());
        continuation.resumeWith(eitherError);
    }
}
