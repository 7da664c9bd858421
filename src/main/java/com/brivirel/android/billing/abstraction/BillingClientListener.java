package com.brivirel.android.billing.abstraction;

public interface BillingClientListener {

    /**
     * Notifies connection setup status
     *
     * @param billingResult result with response codes
     */
    void onSetupFinished(BillingResult billingResult);

    /**
     * Counterpart to onSetupFinished, reporting that the service connection was lost.
     */
    void onBillingServiceDisconnected();
}
