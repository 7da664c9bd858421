/*
 * Builds a BillingClient from an Android Context and a BillingClientConfig, and implementations
 * decide which backend it wraps.
 */
package com.brivirel.android.billing.abstraction.init.client;

import android.content.Context;

import com.brivirel.android.billing.abstraction.BillingClient;

import unnamed.BillingClientConfig;

public interface BillingClientFactory {

    BillingClient create(
            Context context,
            BillingClientConfig config
    );

}
