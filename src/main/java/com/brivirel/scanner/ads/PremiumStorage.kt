/*
 * Keeps premium and subscription fields in a private SharedPreferences file named "InAppManager"
 * and rebuilds them into one ProductDetailsRequest. Each property is delegated to its own key, so
 * reads and writes go straight to that file. Only isPremium can be set from outside.
 */
package com.brivirel.scanner.ads

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.android.verification.data.PeriodParser
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.ktandroid.platform.content.boolean
import com.brivirel.ktandroid.platform.content.long
import com.brivirel.ktandroid.platform.content.nullableString
import com.brivirel.scanner.premium.BillingTypeSource
import com.brivirel.scanner.settings.premium.ProductDetailsRequest

class PremiumStorage(context: Context) {

  private val preferences: SharedPreferences =
    context.getSharedPreferences("InAppManager", Context.MODE_PRIVATE)

  var isPremium by preferences.boolean(key = "scanner.premium", defaultValue = false)

  private var isTrial by preferences.boolean(key = "scanner.isTrial", defaultValue = false)

  private var productId by preferences.nullableString(key = "scanner.productId", defaultValue = null)

  /**
   * Reads 0 when the key is absent, as does expirationTime.
   */
  private var buyTime by preferences.long(key = "scanner.buyTime", defaultValue = 0)

  private var expirationTime by preferences.long(key = "scanner.expirationTime", defaultValue = 0)

  private var status by preferences.nullableString(key = "scanner.status", defaultValue = null)

  private var period by preferences.nullableString(key = "scanner.periodFormat", defaultValue = null)

  private var billingType by preferences.nullableString(key = "scanner.billingType", defaultValue = null)


  /**
   * Status and billingType are stored as enum names and restored with valueOf, so a stored name
   * matching no entry throws IllegalArgumentException; a missing key stays null.
   */
  fun getSubscriptionState() = ProductDetailsRequest(
      isPremium, isTrial,
      productId, buyTime, expirationTime,
      status?.let { SubscriptionStatus.valueOf(it) },
      period?.let { PeriodParser(it) },
      billingType?.let { BillingTypeSource.valueOf(it) }
  )

}
