package com.brivirel.android.billing.gp.listeners;

import com.android.billingclient.api.e_2;
import com.android.billingclient.api.k_2;
import com.brivirel.android.billing.abstraction.BillingClientListener;
import com.brivirel.android.billing.abstraction.BillingResult;
import com.bumptech.glide.c_2;

import kotlinx.coroutines.j_2;

/**
 * Serves two kinds of target from one class. The constructor fixes `type`, and `do_` casts
 * `target` back to match it, so both must stay paired.
 */
public final class BillingCallbackAdapter implements e_2 {
    public final int type;
    public final Object target;

    public BillingCallbackAdapter(BillingClientListener billingClientListener) {
        this.type = 0;
        this.target = billingClientListener;
    }

    public BillingCallbackAdapter(kotlinx.coroutines.k_2 continuation) {
        this.type = 1;
        this.target = continuation;
    }

    @Override
    public final void do_(k_2 result) {
        int i = this.type;
        Object continuation = this.target;
        switch (i) {
            case 0:
                int responseCode = result.do_;
                ((BillingClientListener) continuation).onSetupFinished(new BillingResult(responseCode, result.if_));
                break;
            default:
                // Every type other than 0 ends up here. Only response code 0 is passed on as true,
                // and the second field of the result is not used.
                c_2.return_(result.do_ == 0, (j_2) continuation);
                break;
        }
    }
}
