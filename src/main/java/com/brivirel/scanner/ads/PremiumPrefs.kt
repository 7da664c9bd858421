package com.brivirel.scanner.ads

import android.content.Context
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionPeriod
import com.brivirel.ktandroid.platform.content.PreferenceDelegate
import com.brivirel.scanner.premium.BillingTypeSource
import com.brivirel.scanner.settings.premium.PremiumData
import com.bumptech.glide.e_2

/**
 * Reads premium state persisted in the private "InAppManager" preferences file.
 */
class PremiumPrefs(context: Context) {

  private val prefs = context.getSharedPreferences("InAppManager", Context.MODE_PRIVATE)

  /**
   * Both flags read as false when nothing is stored.
   */
  private var isPremium by e_2.catch_(prefs, IS_PREMIUM, false)
  private var isTrial by e_2.catch_(prefs, IS_TRIAL, false)
  private var productId by e_2.D(prefs, PRODUCT_ID)
  /**
   * Both times read as 0 when nothing is stored.
   */
  private var buyTime by PreferenceDelegate(prefs, BUY_TIME, 0L, 2)
  private var expirationTime by PreferenceDelegate(prefs, EXPIRATION_TIME, 0L, 2)
  private var status by e_2.D(prefs, STATUS)
  private var period by e_2.D(prefs, SUBSCRIPTION_PERIOD)
  private var billingType by e_2.D(prefs, BILLING_TYPE)

  fun hasPremium(): Boolean {
    return isPremium
  }

  /**
   * Status, period and billing type stay null when nothing is stored. Otherwise the stored strings
   * are converted back into their types.
   */
  fun getSnapshot(): PremiumData {
    return PremiumData(
      isPremium = isPremium,
      isTrial = isTrial,
      productId = productId,
      buyTime = buyTime,
      expirationTime = expirationTime,
      status = status?.let { SubscriptionStatus.valueOf(it) },
      subscriptionPeriod = period?.let { SubscriptionPeriod(it) },
      billingType = billingType?.let { BillingTypeSource.valueOf(it) }
    )
  }

  /**
   * These keys address data already on devices. Renaming one makes the value stored under the old
   * key unreadable.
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
