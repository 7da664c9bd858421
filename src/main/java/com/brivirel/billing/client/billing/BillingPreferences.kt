/*
 * Records for each SKU whether its trial was used, in a private SharedPreferences file opened
 * lazily from the given context.
 */
package com.brivirel.billing.client.billing

import android.content.Context

class BillingPreferences(context: Context) {

    private val preferences = lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun isTrialUsed(sku: String): Boolean
        = getPreferences().getBoolean(trialKey(sku), false)

    fun setTrialUsed(sku: String, value: Boolean) {
        getPreferences().edit().putBoolean(trialKey(sku), value).apply()
    }

    private fun getPreferences() = preferences.value

    /**
     * The key is the SKU with the prefix trial_used_, so SKU pro gives trial_used_pro. A SKU never
     * written reads as false.
     */
    private fun trialKey(sku: String): String = String.format("trial_used_%s", sku)

    private companion object {
        const val PREFS_NAME = "billing_prefs"
    }
}
