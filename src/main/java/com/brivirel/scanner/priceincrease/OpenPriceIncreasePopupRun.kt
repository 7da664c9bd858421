/*
 * Decides whether to show the price-increase popup and, if so, opens it on the given activity. It
 * reads remote settings, asks the navigator for subscription details for the configured SKUs, and
 * steps the subscription's renewal dates forward from its purchase time past the increase window.
 * Every early return means no popup.
 */
package com.brivirel.scanner.priceincrease

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.dormevan.experiments.remote.RemoteSettingsProvider
import com.dormevan.experiments.remote.extensions.firstSettings
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class OpenPriceIncreasePopupRun(
    private val experiments: RemoteSettingsProvider,
    private val navigator: SkuDetailsNavigator,
    private val activity: AppCompatActivity,
) {

    suspend operator fun invoke() {
        val oracleSettings = firstSettings(experiments) ?: return
        val priceIncreasePopupConfigurations = oracleSettings.priceIncreasePopupConfigurations ?: return
        val prefs = activity.getSharedPreferences("price_increase", Context.MODE_PRIVATE)
        // PriceIncreasePopupDialog sets this flag when its view is created, so once the popup has
        // appeared this returns before any fetch.
        if (prefs.getBoolean("price_increase_shown", false)) return
        val skuDetails = navigator.fetchSkuDetails(priceIncreasePopupConfigurations.map { it.sku }) ?: return
        // Matches the returned details back to their configuration entry to get that SKU's
        // increase start date.
        val item = priceIncreasePopupConfigurations.find { it.sku == skuDetails.sku } ?: return
        // Midnight at the start of the increase date in the device's zone, as epoch millis.
        val increaseStartMillis = LocalDate
            .parse(item.increaseStartedAt)
            .atStartOfDay()
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
        val purchaseTimeMillis = skuDetails.purchaseTimeMillis
        // Purchases made after the increase started get no popup.
        if (purchaseTimeMillis > increaseStartMillis) return
        val increaseEndMillis = Instant
            .ofEpochMilli(increaseStartMillis)
            .atZone(ZoneId.systemDefault())
            .plusDays(30)
            .toLocalDateTime()
        var nextPaymentDate = Instant
            .ofEpochMilli(purchaseTimeMillis)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
        // Adds whole billing periods to the purchase time until it reaches the first renewal at or
        // after 30 days past the increase start; e.g. a (1, "month") plan bought 10 days before
        // the start renews about 20 and then about 50 days after it, so the loop stops at the
        // latter.
        while (nextPaymentDate.isBefore(increaseEndMillis)) {
            nextPaymentDate = when (skuDetails.periodicity.second) {
                "week" -> nextPaymentDate.plusWeeks(skuDetails.periodicity.first.toLong())
                "month" -> nextPaymentDate.plusMonths(skuDetails.periodicity.first.toLong())
                "year" -> nextPaymentDate.plusYears(skuDetails.periodicity.first.toLong())
                else -> throw IllegalArgumentException("Invalid periodicity")
            }
        }
        // Whole days from now to that renewal; more than 30 means it is too far off and nothing is
        // shown.
        val timeToNextPayment = ChronoUnit.DAYS.between(LocalDateTime.now(), nextPaymentDate)
        if (timeToNextPayment > 30) return
        val formatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")
        // These keys must match the ones the dialog reads through requireArguments; the date is
        // pre-formatted here, so the dialog only displays strings.
        PriceIncreasePopupDialog().apply {
            arguments = bundleOf(
                "subscriptionTitle" to skuDetails.subscriptionTitle,
                "subscriptionPrice" to skuDetails.subscriptionPrice,
                "subscriptionIncreaseDate" to nextPaymentDate.format(formatter),
                "sku" to skuDetails.sku,
            )
        }.show(activity.supportFragmentManager, "PriceIncreasePopupDialog")
    }
}
