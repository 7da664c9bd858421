/*
 * Renders the premium-status row on the settings screen from state the host assigns to its public
 * fields. Each bind sets a background image from the ad-free flag. Only when subscription data is
 * present does it go on to fill the title, description, billing warning, manage button and log-in
 * button. Text and colours come from a PremiumVisualState: either the subscription's own, or one
 * chosen from the ad-free flag and premium status. The fields send no change notice, so refresh
 * must follow any assignment.
 */
package com.brivirel.scanner.settings.premium

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.brivirel.android.verification.data.SubscriptionPeriod
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.platforms.auth.model.MosaicUser
import com.brivirel.scanner.app.R
import com.brivirel.scanner.premium.BillingTypeSource
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

/**
 * The attribute set is non-null, so the row is built from preference XML; the style resource
 * passed to Preference is always 0.
 */
class PremiumPreferenceItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr, 0) {

    /**
     * When true, the ad-free flag overrides the subscription's visual state for the image, title,
     * description, billing warning and button colours and text.
     */
    var adFree = false
    /**
     * Read only when ad-free mode is on and the subscription is not premium; null yields an empty
     * description.
     */
    var adFreeProduct: AdFreeProductData? = null
    /**
     * When null, a bind sets only the background image and leaves every other view untouched.
     */
    var subscription: PremiumData? = null

    var logInVisible: Boolean = false
    var webAccount: MosaicUser? = null

    /**
     * Redraws the row after its fields change.
     */
    fun refresh() {
        // Preference.notifyChanged makes the list rebind this row, which reruns onBindViewHolder
        // with the current field values.
        notifyChanged()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val itemView = holder.itemView

        val bgrImage = itemView.findViewById<ImageView>(R.id.bgrImage)
        bgrImage?.run {
            val res = if (adFree) R.drawable.img_settings_premium_ads else R.drawable.img_settings_premium_default
            Glide.with(itemView.context)
                .load(res)
                .centerInside()
                .into(this)
        }

        // The data label lets the manage button's listener receive this PremiumData after nested
        // run blocks have shadowed this.
        subscription?.run data@{
            val title = itemView.findViewById<TextView>(R.id.premiumStatus)
            // Ad-free without premium gets the feature-free title and ad-free with premium gets
            // the ACTIVE title; otherwise the subscription's own state title is used.
            if (adFree && isPremium.not()) {
                title?.setText(R.string.premium_in_active_feature_free_title)
            } else if (adFree) {
                title?.setText(PremiumVisualState.ACTIVE.titleResId)
            } else {
                title?.setText(visualState.titleResId)
            }

            val description = itemView.findViewById<TextView>(R.id.premiumDescription)
            // Inside this block, context is the TextView's context, while isPremium, daysLeft and
            // the other members come from the subscription.
            description?.run {
                val resultDescription = when {
                    adFree && isPremium.not() -> {
                        // A null product makes run return null, which orEmpty turns into an empty
                        // description.
                        adFreeProduct?.run {
                            // Without both a period and a price, an empty period text is still
                            // passed into price_until_cancelled.
                            val periodFormatted = if (period != null && price != null) {
                                // Period length in days
                                when (period.totalDays.value) {
                                    // Known lengths map to price-per-unit text; for example, 30
                                    // days with price "$4.99" gives "$4.99/" plus the month
                                    // string. Any other length, such as 14, falls back to
                                    // SubscriptionPeriod.format with no price.
                                    7 -> "$price/${context.getString(R.string.week)}"
                                    30 -> "$price/${context.getString(R.string.month)}"
                                    90 -> "$price/${context.resources.getQuantityString(R.plurals.month_count_plural, 3, 3)}"
                                    180 -> "$price/${context.resources.getQuantityString(R.plurals.month_count_plural, 6, 6)}"
                                    365 -> "$price/${context.getString(R.string.year)}"
                                    else -> SubscriptionPeriod.format(period, context)
                                }
                            } else {
                                ""
                            }
                            context.getString(R.string.price_until_cancelled, periodFormatted)
                        }.orEmpty()
                    }
                    adFree && isPremium -> {
                        val price = getPriceText(context)
                        when {
                            // Web billing shows the next billing date instead of price text, even
                            // when the price is empty.
                            billingType == BillingTypeSource.Web && isPremium -> {
                                val expirationDate = formatExpirationDate(context)
                                context.getString(R.string.next_billing_date_short, expirationDate)
                            }
                            // Other billing types need a non-empty price, or the description is
                            // blank.
                            price.isNotEmpty() -> {
                                if (isTrial) {
                                    val days = daysLeft
                                    // The trial plural form is chosen by days left, then filled
                                    // with days, price and expiry date.
                                    context.resources.getQuantityString(
                                        R.plurals.premium_active_trial_description,
                                        days,
                                        days,
                                        price,
                                        formatExpirationDate(context)
                                    )
                                } else {
                                    context.getString(
                                        R.string.premium_active_description,
                                        getPlanName(context),
                                        price
                                    )
                                }
                            }
                            else -> ""
                        }
                    }
                    else -> {
                        // Non-ad-free text follows the subscription's own state, and this when
                        // covers all six PremiumVisualState values.
                        when (visualState) {
                            // Same rules as the ad-free premium case: the web billing date comes
                            // first, then the trial or plan description when a price exists.
                            PremiumVisualState.ACTIVE -> {
                                val price = getPriceText(context)
                                when {
                                    billingType == BillingTypeSource.Web && isPremium -> {
                                        val expirationDate = formatExpirationDate(context)
                                        context.getString(R.string.next_billing_date_short, expirationDate)
                                    }
                                    price.isNotEmpty() -> {
                                        if (isTrial) {
                                            val days = daysLeft
                                            context.resources.getQuantityString(
                                                R.plurals.premium_active_trial_description,
                                                days,
                                                days,
                                                price,
                                                formatExpirationDate(context)
                                            )
                                        } else {
                                            context.getString(
                                                R.string.premium_active_description,
                                                getPlanName(context),
                                                price
                                            )
                                        }
                                    }
                                    else -> ""
                                }
                            }
                            // The grace period reuses the active description, formatted with plan
                            // name and price.
                            PremiumVisualState.ON_GRACE -> {
                                context.getString(
                                    visualState.descriptionResId,
                                    getPlanName(context),
                                    getPriceText(context)
                                )
                            }
                            PremiumVisualState.ON_HOLD,
                            PremiumVisualState.ON_PAUSE,
                            PremiumVisualState.INACTIVE,
                            PremiumVisualState.CANCELLED -> {
                                context.getString(visualState.descriptionResId)
                            }
                        }
                    }
                }
                text = resultDescription
            }

            // In ad-free mode the billing warning is hidden whatever the status.
            if (adFree) {
                itemView.findViewById<View>(R.id.billingIssue).visibility = View.GONE
            } else {
                // The warning keys off the raw SubscriptionStatus, not the visual state; only
                // grace and pause show text.
                when (status) {
                    SubscriptionStatus.ON_GRACE -> {
                        itemView.findViewById<TextView>(R.id.billingIssue)
                            .apply {
                                setText(R.string.billing_issues_warning)
                                visibility = View.VISIBLE
                            }
                    }
                    SubscriptionStatus.ON_PAUSE -> {
                        itemView.findViewById<TextView>(R.id.billingIssue)
                            .apply {
                                setText(R.string.pause_warning)
                                visibility = View.VISIBLE
                            }
                    }
                    else -> {
                        // Hidden explicitly, so a warning set by an earlier bind of the same view
                        // does not linger.
                        itemView.findViewById<View>(R.id.billingIssue).visibility = View.GONE
                    }
                }
            }

            val btn = itemView.findViewById<MaterialButton>(R.id.manageBtn)
            btn?.run {
                // The button state mirrors the title choice: ad-free without premium looks
                // INACTIVE, and ad-free with premium looks ACTIVE.
                val state = if (adFree && isPremium.not()) {
                    PremiumVisualState.INACTIVE
                } else if (adFree) {
                    PremiumVisualState.ACTIVE
                } else {
                    visualState
                }

                setBackgroundColor(ContextCompat.getColor(context, state.colorResId))
                setTextColor(ContextCompat.getColor(context, state.textColorResId))
                icon = if (visualState.enableArrow) {
                    ContextCompat.getDrawable(context, R.drawable.ic_chevron_right)
                } else {
                    null
                }
                if (adFree && isPremium.not()) {
                    setText(R.string.remove_ads_btn)
                } else {
                    setText(state.btnResId)
                }
                // The listener gets the subscription data, this button and the preference, and is
                // replaced on every bind so it sees the current data.
                setOnClickListener(PremiumActionClickListener(this@data, this, this@PremiumPreferenceItem))
            }

            // Visibility and label are set independently, so a hidden button still gets its label
            // and listener.
            itemView.findViewById<MaterialButton>(R.id.logInBtn)?.run {
                if (logInVisible) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }

                // The second AuthClickListener argument is 0 when no web account is set and 1 when
                // one is.
                if (webAccount == null) {
                    setText(R.string.log_in_with_web_account)
                    setOnClickListener(AuthClickListener(this, 0))
                } else {
                    setText(R.string.log_out_with_web_account)
                    setOnClickListener(AuthClickListener(this, 1))
                }
            }
        }
    }

}
