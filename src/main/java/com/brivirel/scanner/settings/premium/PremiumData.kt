/*
 * Holds a snapshot of the user's subscription and derives from it what the settings screens show
 * and report. visualState collapses store status, expiry and the premium flag into a
 * PremiumVisualState, and eventStatus maps that state onward to an analytics status. The
 * listeners' decisions and events therefore follow from status, expirationTime, productId and
 * isPremium. Text helpers turn period and price into localized plan names, price strings and an
 * expiry date. Only price and benefit can change after construction.
 */
package com.brivirel.scanner.settings.premium

import android.content.Context
import com.brivirel.android.verification.data.SubscriptionPeriod
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.scanner.analytics.event.enum_.SubscriptionEventStatus
import com.brivirel.scanner.app.R
import com.brivirel.scanner.getpremium.DefaultSubscriptions
import com.brivirel.scanner.premium.BillingTypeSource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Times are epoch milliseconds, compared against System.currentTimeMillis; only isPremium must be
 * given.
 */
data class PremiumData(
    val isPremium: Boolean,
    val isTrial: Boolean = false,
    val productId: String? = null,
    val buyTime: Long = 0,
    val expirationTime: Long = 0,
    val status: SubscriptionStatus? = null,
    val period: SubscriptionPeriod? = null,
    var price: String? = null,
    var benefit: String? = null,
    val billingType: BillingTypeSource? = null,
) {

    /**
     * True for the three-month and yearly offers as well as the monthly ones.
     */
    val isMonthlyProduct: Boolean
        get() = productId == DefaultSubscriptions.OFFER_MONTH.productId
                || productId == DefaultSubscriptions.OFFER_MONTH_TRIAL.productId
                || productId == DefaultSubscriptions.OFFER_THREE_MONTH.productId
                || productId == DefaultSubscriptions.OFFER_YEAR.productId

    val visualState: PremiumVisualState
        get() = when {
            // Status checks come first, so isPremium decides only when status is null or not
            // covered below.
            status == SubscriptionStatus.ACTIVE -> PremiumVisualState.ACTIVE
            status == SubscriptionStatus.ON_GRACE -> PremiumVisualState.ON_GRACE
            // A held subscription shows as INACTIVE, so PremiumVisualState.ON_HOLD is never
            // produced here.
            status == SubscriptionStatus.ON_HOLD -> PremiumVisualState.INACTIVE
            status == SubscriptionStatus.ON_PAUSE -> PremiumVisualState.ON_PAUSE
            // A cancelled subscription before expiry counts as ACTIVE for the isMonthlyProduct IDs
            // and CANCELLED otherwise; once expired, it falls through to isPremium.
            status == SubscriptionStatus.CANCELLED && System.currentTimeMillis() < expirationTime -> {
                if (isMonthlyProduct) {
                    PremiumVisualState.ACTIVE
                } else {
                    PremiumVisualState.CANCELLED
                }
            }

            isPremium -> PremiumVisualState.ACTIVE

            else -> PremiumVisualState.INACTIVE
        }

    // Counted in minutes when the subscription lasts an hour or less, in days otherwise.
    val daysLeft: Int
        get() {
            val duration = expirationTime.minus(buyTime)
            // The test uses purchase length in minutes. For example, a 30-day purchase is 43,200
            // minutes, so the remaining time is divided into whole days, while a 5-minute
            // subscription reports remaining minutes. After expiry, both branches give 0.
            return if (duration / 60_000 > 60) {
                expirationTime.minus(System.currentTimeMillis()).coerceAtLeast(0) / 86_400_000
            } else {
                expirationTime.minus(System.currentTimeMillis()).coerceAtLeast(0) / 60_000
            }.toInt()
        }

    val eventStatus: SubscriptionEventStatus
        get() = when (visualState) {
            PremiumVisualState.INACTIVE -> SubscriptionEventStatus.InActive
            PremiumVisualState.ACTIVE -> if (isTrial) {
                SubscriptionEventStatus.Trial
            } else {
                SubscriptionEventStatus.Active
            }
            PremiumVisualState.CANCELLED -> SubscriptionEventStatus.PreviuslySubscribed
            PremiumVisualState.ON_PAUSE -> SubscriptionEventStatus.Paused
            // Maps like ON_GRACE, though visualState never yields ON_HOLD.
            PremiumVisualState.ON_HOLD -> SubscriptionEventStatus.BillingIssue
            PremiumVisualState.ON_GRACE -> SubscriptionEventStatus.BillingIssue
        }

    fun getPlanName(context: Context): String? {
        return period?.let {
            // Only exact 7, 30, 90, 180 and 365-day periods get a name; other lengths give an
            // empty string, and a null period gives null.
            when (it.totalDays.value) {
                7 -> {
                    context.getString(R.string.weekly_plan)
                }
                30 -> {
                    context.getString(R.string.monthly_plan)
                }
                90 -> {
                    context.getString(R.string.monthly_3_plan)
                }
                180 -> {
                    context.getString(R.string.monthly_6_plan)
                }
                365 -> {
                    context.getString(R.string.yearly_plan)
                }
                else -> ""
            }
        }
    }

    fun getPriceText(context: Context): String {
        // A null period or price yields an empty string. Unmatched period lengths return the
        // formatted period alone, without the price.
        val price = period?.let { period ->
            this.price?.let { price ->
                when (period.totalDays.value) {
                    7 -> {
                        price + "/" + context.getString(R.string.week)
                    }
                    30 -> {
                        price + "/" + context.getString(R.string.month)
                    }
                    90 -> {
                        // The count 3 both selects the plural form and fills its placeholder; 180
                        // days does the same with 6.
                        price + "/" +
                            context.resources.getQuantityString(
                                R.plurals.month_count_plural,
                                3,
                                3
                            )
                    }
                    180 -> {
                        price + "/" +
                            context.resources.getQuantityString(
                                R.plurals.month_count_plural,
                                6,
                                6
                            )
                    }
                    365 -> {
                        price + "/" + context.getString(R.string.year)
                    }
                    else -> {
                        SubscriptionPeriod.format(period, context)
                    }
                }
            }
        }

        price ?: run {
            return ""
        }
        return price
    }

    fun formatExpirationDate(context: Context): String {
        // Uses the pattern from resources with the default locale and the default time zone; an
        // expirationTime of 0 formats as the epoch date.
        val format = SimpleDateFormat(context.getString(R.string.date_short_format), Locale.getDefault())
        return format.format(Date(expirationTime))
    }
}
