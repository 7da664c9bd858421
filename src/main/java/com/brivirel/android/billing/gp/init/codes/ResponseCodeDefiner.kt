/*
 * Treats a Play Billing response code as success only when it equals
 * BillingClient.BillingResponseCode.OK; every other code counts as a failure.
 */
package com.brivirel.android.billing.gp.init.codes

import com.android.billingclient.api.BillingClient

/**
 * Google Play's success code.
 */
class ResponseCodeDefiner : com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner {
    override fun isOk(responseCode: Int): Boolean = responseCode == BillingClient.BillingResponseCode.OK
}
