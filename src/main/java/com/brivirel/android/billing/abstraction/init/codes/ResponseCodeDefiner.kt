package com.brivirel.android.billing.abstraction.init.codes

/**
 * Tells which of a store's billing response codes means success.
 */
interface ResponseCodeDefiner {
    fun isOk(responseCode: Int): Boolean
}
