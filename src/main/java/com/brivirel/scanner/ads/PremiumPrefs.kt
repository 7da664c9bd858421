/*
 * Keeps premium and subscription state in a private SharedPreferences file through delegated
 * properties, one fixed key each. Flags and times are stored as booleans and longs. Status, period
 * and billing type are stored as strings. getSnapshot reads every property at once and turns those
 * strings back into typed values for PremiumData.
 */
package com.brivirel.scanner.ads

import android.content.Context
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionPeriod
import com.brivirel.scanner.premium.BillingTypeSource
import com.brivirel.scanner.settings.premium.PremiumData
import com.brivirel.scanner.premium.booleanPreference
import com.brivirel.scanner.premium.longPreference
import com.brivirel.scanner.premium.stringPreference

class PremiumPrefs(context: Context) {

  /**
   * Every property below reads and writes this single file, so its keys only mean something inside
   * it.
   */
  val prefs = context.getSharedPreferences("InAppManager", Context.MODE_PRIVATE)

  var isPremium by booleanPreference(prefs, IS_PREMIUM, false)
  var isTrial by booleanPreference(prefs, IS_TRIAL, false)
  var productId by stringPreference(prefs, PRODUCT_ID)
  var buyTime by longPreference(prefs, BUY_TIME, 0L)
  var expirationTime by longPreference(prefs, EXPIRATION_TIME, 0L)
  /**
   * These three stay raw strings here and are parsed only when a snapshot is built.
   */
  var status by stringPreference(prefs, STATUS)
  var period by stringPreference(prefs, SUBSCRIPTION_PERIOD)
  var billingType by stringPreference(prefs, BILLING_TYPE)

  fun hasPremium(): Boolean {
    return isPremium
  }

  /**
   * Each stored string that is null stays null in the snapshot instead of being parsed, so an
   * unset status, period or billing type comes out as null.
   */
  fun getSnapshot(): PremiumData {
    return PremiumData(
      isPremium = isPremium,
      isTrial = isTrial,
      productId = productId,
      buyTime = buyTime,
      expirationTime = expirationTime,
      status = status?.let { SubscriptionStatus.valueOf(it) },
      period = period?.let { SubscriptionPeriod(it) },
      billingType = billingType?.let { BillingTypeSource.valueOf(it) }
    )
  }

  /**
   * Values on disk are found by these exact key strings, so renaming one leaves earlier stored
   * values unread.
   */
  companion object InAppPrefs {
    private const val IS_PREMIUM = "scanner.premium"
    private const val IS_TRIAL = "scanner.isTrial"
    private const val PRODUCT_ID = "scanner.productId"
    private const val BUY_TIME = "scanner.buyTime"
    private const val EXPIRATION_TIME = "scanner.expirationTime"
    private const val STATUS = "scanner.status"
    private const val SUBSCRIPTION_PERIOD = "scanner.periodFormat"
    private const val BILLING_TYPE = "scanner.billingType"
  }
}
