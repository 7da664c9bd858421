package com.brivirel.scanner.priceincrease

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.brivirel.scanner.bsplibs.oracle.OracleSettingsEntity
import com.dormevan.experiments.remote.extensions.firstSettings
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Display price increase popup, if possible
 *
 * Fetch remote configuration for price increase, find matching
 * product and check that things make sense.
 */
suspend fun OpenPriceIncreasePopupIfNeeded.showPopupIfNeeded(activity: AppCompatActivity) {
    val settings = remoteExperiments.firstSettings<OracleSettingsEntity>() ?: return
    val configurations = settings.priceIncreasePopupConfigurations ?: return

    val sharedPreferences = activity.getSharedPreferences("price_increase", Context.MODE_PRIVATE)
    // A stored true flag stops the popup before any repository lookup.
    val priceIncreasePopupShown = sharedPreferences.getBoolean("price_increase_shown", false)
    if (priceIncreasePopupShown) {
        return
    }

    val skus = configurations.map(OracleSettingsEntity.PriceIncreasePopupConfigurationEntity::sku)
    val priceIncrease = priceIncreaseRepository(ArrayList(skus)) ?: return

    // Look for a configuration matching the sku which repository service found
    val priceIncreaseConfiguration =
        configurations.firstOrNull { it.sku == priceIncrease.sku } ?: return

    // We allow popup to be displayed only to subscribers who started the subscription before the price increase started
    val increaseStartedAt = LocalDate.parse(priceIncreaseConfiguration.increaseStartedAt).atStartOfDay()
        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    // The check is strictly greater, so a purchase at exactly that start-of-day instant still
    // qualifies.
    if (priceIncrease.purchaseTimeMillis > increaseStartedAt) {
        return
    }

    // Start from the purchase date and jump by the subscription period until 30 days after the increase started
    val increaseStartedAtLocalDateTime = Instant.ofEpochMilli(increaseStartedAt)
        .atZone(ZoneId.systemDefault())
        .plusDays(30)
        .toLocalDateTime()
    var increaseAtLocalDateTime =
        Instant.ofEpochMilli(priceIncrease.purchaseTimeMillis)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()

    // Example: monthly plan bought on the 10th, limit on the 31st of a month. Renewals step the
    // 10th of each month, stopping at the first one not before the limit.
    while (increaseAtLocalDateTime.isBefore(increaseStartedAtLocalDateTime)) {
        val duration = priceIncrease.periodicity.first
        // An unknown unit throws IllegalArgumentException out of this function, but only if the
        // loop runs at least once.
        val unit =
            when (priceIncrease.periodicity.second) {
                "week" -> ChronoUnit.WEEKS
                "year" -> ChronoUnit.YEARS
                "month" -> ChronoUnit.MONTHS
                else -> throw IllegalArgumentException("Invalid periodicity")
            }
        increaseAtLocalDateTime = increaseAtLocalDateTime.plus(duration.toLong(), unit)
    }

    // If the increase is more than 30 days from now, don't show the popup
    val increaseDaysFromNow = ChronoUnit.DAYS.between(LocalDateTime.now(), increaseAtLocalDateTime)
    val nextPeriodDays = 30L
    if (increaseDaysFromNow > nextPeriodDays) {
        return
    }

    // The month name follows the default locale.
    val priceIncreaseFormattedDate = increaseAtLocalDateTime.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
    PriceIncreasePopupDialog()
        .apply {
            arguments = bundleOf(
                "subscriptionTitle" to priceIncrease.subscriptionTitle,
                "subscriptionPrice" to priceIncrease.subscriptionPrice,
                "subscriptionIncreaseDate" to priceIncreaseFormattedDate,
                "sku" to priceIncrease.sku,
            )
        }
        .show(activity.supportFragmentManager, "PriceIncreasePopupDialog")
}
