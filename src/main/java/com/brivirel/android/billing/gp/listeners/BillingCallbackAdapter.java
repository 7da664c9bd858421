package com.brivirel.android.billing.gp.listeners;

import com.android.billingclient.api.BillingClientStateListener;
import com.brivirel.android.billing.abstraction.BillingClientListener;
import com.brivirel.android.billing.abstraction.BillingResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Serves three kinds of target from one class. The constructor fixes `type`, and
 * onBillingSetupFinished casts `target` back to match it, so both must stay paired.
 */
public final class BillingCallbackAdapter implements BillingClientStateListener {
    public final int type;
    public final Object target;

    public BillingCallbackAdapter(BillingClientListener billingClientListener) {
        this.type = 0;
        this.target = billingClientListener;
    }

    public BillingCallbackAdapter(CancellableContinuation<? super Boolean> continuation) {
        this.type = 1;
        this.target = continuation;
    }

    public BillingCallbackAdapter(Function1<? super Boolean, Unit> connectionListener) {
        this.type = 2;
        this.target = connectionListener;
    }

    @Override
    public final void onBillingSetupFinished(com.android.billingclient.api.BillingResult result) {
        int i = this.type;
        Object continuation = this.target;
        switch (i) {
            case 0:
                int responseCode = result.getResponseCode();
                ((BillingClientListener) continuation).onSetupFinished(new BillingResult(responseCode, result.getDebugMessage()));
                break;
            case 1:
                // Only response code 0 is passed on as true, and the second field of the result
                // is not used.
                CancellableContinuation<Boolean> cont = (CancellableContinuation<Boolean>) continuation;
                if (cont.isActive()) cont.resumeWith(result.getResponseCode() == 0);
                break;
            default:
                ((Function1<Boolean, Unit>) continuation).invoke(result.getResponseCode() == 0);
                break;
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        if (type == 0) {
            ((BillingClientListener) target).onBillingServiceDisconnected();
        }
    }
}
