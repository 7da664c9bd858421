/*
 * Shows a win-back screen to a user cancelling a subscription and offers to resubscribe. initOffer
 * sets the layout, the close and unsubscribe actions and the inset margins. handlePurchase then
 * takes the loaded product lists, finds the current product and the configured offer, and compares
 * their prices scaled to the longer billing period. The resulting discount percentage, or else the
 * offer's trial length, decides the button text and the highlighted description and auto-renew
 * lines. The view model, built from the intent extras, supplies the subscription status, the
 * current product id and the configured product keys.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.winBackCancel

import app.banner.ui.DispatchClickListener
import app.callbacks.ConsentUtils
import app.listeners.ClickDispatcher
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.brivirel.android.billing.abstraction.ProductDetails2
import com.brivirel.android.billing.abstraction.ProrationMode
import com.brivirel.android.billing.abstraction.PurchaseFilters
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.billing.client.billing.SubsSkuLists
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins
import com.brivirel.scanner.getpremium.platforms.staticUi.StaticUiConfigurator
import com.brivirel.sos.createBillingClient
import com.google.mlkit.vision.common.internal.c_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class WinBackCancelSubscriptionActivity : StaticUiConfigurator(), KoinComponent {
    /**
     * The view model is created lazily, with the intent extras as its parameter.
     */
    private val offerViewModel: WinBackCancelSubscription by viewModel { parametersOf(intent.extras) }

    override fun getViewModel(): WinBackCancelSubscription = offerViewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The screen-opened event is sent on every onCreate, so it is sent again when the activity
        // is recreated.
        getViewModel().sendScreenOpenedEvent()
    }

    /**
     * The layout and the two view ids are fixed resources that both initOffer and handlePurchase
     * look up.
     */
    val layoutRes: Int = R.layout.activity_winback_cancel

    val resubscribeButtonId: Int = R.id.resubscribeBtn
    val closeViewId: Int = R.id.closeView

    override fun initOffer() {
        setContentView(layoutRes)
        findViewById<View>(closeViewId)
            .setOnClickListener(DispatchClickListener(this, 11))
        // The configurator's mode value goes to setText(Int), so it is used as a string resource
        // id for the resubscribe button.
        val textRes = getViewModel()
            .configurator
            .mode
        findViewById<TextView>(resubscribeButtonId).setText(textRes)

        androidx.core.view.ViewCompat.requestApplyInsets(findViewById<View>(R.id.cancelSub))

        // The top inset becomes a margin on the close view and the bottom inset a margin on
        // bottomSpace.
        findViewById<View>(closeViewId).doOnApplyWindowInsetsForAddingTopMargins()
        findViewById<View>(R.id.bottomSpace).doOnApplyWindowInsetsForAddingBottomMargins()

        val unsubscribeView: View? = findViewById(R.id.unsubscribeBtn)
        // The unsubscribe view is wired and shown only for an ACTIVE subscription, and hidden
        // otherwise. The layout may lack the view, hence the null checks.
        if (getViewModel().premiumData.value.status == SubscriptionStatus.ACTIVE) {
            if (unsubscribeView != null) {
                unsubscribeView.setOnClickListener(ClickDispatcher(this, unsubscribeView, 16))
                unsubscribeView.visibility = View.VISIBLE
            }
        } else {
            unsubscribeView?.visibility = View.GONE
        }
    }

    /**
     * The resubscribe click always buys the first configured product key. The description and
     * auto-renew texts are filled only when that key is found in the loaded product list.
     */
    @Suppress("LongMethod", "MagicNumber")
    override fun handlePurchase(subsSkuLists: SubsSkuLists) {
        val billingClient = createBillingClient().apply {
            isSubscriptionsEnabled = true
            prorationMode = ProrationMode.IMMEDIATE_WITHOUT_PRORATION
        }
        // currentProduct stays null when the premium data has no product id, and then no discount
        // can be computed.
        val currentProductId = getViewModel().premiumData.value.productId
        val productList = subsSkuLists.productIds
        val currentProduct: ProductDetails2? = currentProductId?.let { c_2.b(it, productList) }
        // Only the first configured product key is offered, and an empty key list throws
        // IndexOutOfBoundsException here.
        val selectedProductKey: String = getViewModel().configurator.productIds[0]

        findViewById<TextView>(resubscribeButtonId).setOnClickListener {
            purchaseByProductId(subsSkuLists, selectedProductKey)
        }
        val offer = c_2.b(selectedProductKey, productList)

        // Without a matching offer, the description and auto-renew views keep whatever text the
        // layout gives them.
        if (offer != null) {
            // Percentage by which the offer price differs from the current one, both scaled to the longer period
            var differentPercentage = 0
            val firstProductDetails = currentProduct
            if (firstProductDetails != null) {
                val firstPricingPhase: SubscriptionPricingPhase? =
                    PurchaseFilters.requireSingleMatch(firstProductDetails)?.pricingPhases?.firstOrNull()
                val secondPricingPhase: SubscriptionPricingPhase? =
                    PurchaseFilters.requireSingleMatch(offer)?.pricingPhases?.firstOrNull()

                // Both products need a first pricing phase through requireSingleMatch. Otherwise
                // the percentage stays 0 and only the trial can shape the texts.
                if (firstPricingPhase != null && secondPricingPhase != null) {
                    val firstDays = firstPricingPhase.billingPeriod.totalDays.value
                    val secondDays = secondPricingPhase.billingPeriod.totalDays.value
                    // Both prices are scaled to the longer of the two periods so that they cover
                    // an equal span.
                    val daysToCompare = if (secondDays > firstDays) secondDays else firstDays

                    // For example, a current price of 9.99 per 30 days and an offer of 59.99 per
                    // 365 days give daysToCompare 365, firstPricePerDay 9.99 * 365 / 30 = 121.545
                    // and secondPricePerDay 59.99.
                    val firstPricePerDay =
                        ((firstPricingPhase.priceAmountMicros.toDouble() / 1_000_000.0) *
                                daysToCompare.toDouble()) / firstDays.toDouble()
                    val secondPricePerDay =
                        ((secondPricingPhase.priceAmountMicros.toDouble() / 1_000_000.0) *
                                daysToCompare.toDouble()) / secondDays.toDouble()

                    // Only a cheaper offer counts, with the current price as the base, so the result
                    // lies between 0 and 100 and is truncated. In the example, 61.555 * 100 / 121.545 = 50.64 gives 50.
                    differentPercentage =
                        if (firstPricePerDay > secondPricePerDay) {
                            (((firstPricePerDay - secondPricePerDay) * 100) / firstPricePerDay)
                                .toInt()
                        } else {
                            0
                        }
                }
            }

            val trialPhase = com.bumptech.glide.AppUtils.getPricingPhase(offer)
            val trialPeriodDays = trialPhase?.totalDays
            val daysCount = trialPeriodDays?.value
            // A positive trial length switches the button to the free-trial text, even when a
            // discount later takes over the description.
            if (daysCount != null && daysCount > 0) {
                findViewById<Button>(R.id.resubscribeBtn)
                    .setText(R.string.resubscribe_with_free_trial)
            }

            val descriptionTextView = findViewById<TextView>(R.id.descriptionTextView)
            // oldPrice is an empty string when there is no current product.
            val oldPrice = currentProduct?.let { com.bumptech.glide.AppUtils.getOfferId(it) } ?: ""
            // Part of the description that gets highlighted
            var percentFormat = if (differentPercentage > 0) {
                getString(
                    R.string.cancel_win_back_description_percent,
                    differentPercentage.toString()
                )
            } else {
                ""
            }

            @Suppress("MaxLineLength")
            val descriptionBase = getString(R.string.cancel_win_back_description)
            // The discount text takes precedence over the trial text. With neither, the
            // description is the base text followed by a space.
            val endDescription = if (differentPercentage > 0) {
                getString(
                    R.string.cancel_win_back_description_discount,
                    percentFormat
                )
            } else if (daysCount != null && daysCount > 0) {
                // In the trial case the day count, not the percentage, becomes the highlighted
                // part.
                percentFormat = daysCount.toString()
                resources.getQuantityString(
                    R.plurals.cancel_win_back_description_trial,
                    daysCount,
                    daysCount
                )
            } else {
                ""
            }

            val description = ConsentUtils.joinThree(
                descriptionBase,
                " ",
                endDescription
            )

            val spannableDescription = SpannableString(description)
            // A match at index 0, or no match at all (-1), leaves the description without the
            // green bold span.
            val startIndex = description.indexOf(percentFormat)
            if (startIndex > 0) {
                spannableDescription.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.win_back_green,
                            theme
                        )
                    ),
                    startIndex,
                    startIndex + percentFormat.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableDescription.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    startIndex + percentFormat.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            descriptionTextView.text = spannableDescription

            val days = daysCount ?: 0
            // newPrice fills price_for_period_format with the offer's value and a period label
            // built from the offer.
            val newPrice = resources.getString(
                R.string.price_for_period_format,
                com.bumptech.glide.AppUtils.getOfferId(offer),
                com.bumptech.glide.AppUtils.getPeriodLabel(resources, com.bumptech.glide.AppUtils.getTrialCycleCount(offer))
            )
            var summaryPrice = newPrice
            var percentToApply = false
            // With a discount, the old price is placed before the new one so that the spans below
            // can strike it through.
            if (differentPercentage > 0) {
                summaryPrice = ConsentUtils.joinThree(oldPrice, " ", newPrice)
                percentToApply = true
            }
            // A trial picks the plural renewal text with the day count. Otherwise the auto-renew
            // string wraps the price text.
            val postfix = if (days > 0) {
                resources.getQuantityString(
                    R.plurals.renews_trial_postfix,
                    days,
                    summaryPrice,
                    days
                )
            } else {
                getString(R.string.win_back_auto_renew, summaryPrice)
            }

            val spannablePostfix = SpannableString(postfix).apply {
                val oldStartIndex = postfix.indexOf(oldPrice)
                // The gray strikethrough is applied only when there is a discount and the old
                // price is found in the postfix.
                if (oldStartIndex >= 0 && percentToApply) {
                    setSpan(
                        ForegroundColorSpan(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.win_back_gray,
                                theme
                            )
                        ),
                        oldStartIndex,
                        oldStartIndex + oldPrice.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StrikethroughSpan(),
                        oldStartIndex,
                        oldStartIndex + oldPrice.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                val newStartIndex = postfix.indexOf(newPrice)
                // The new price turns green only when it is found past index 0.
                if (newStartIndex > 0) {
                    setSpan(
                        ForegroundColorSpan(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.win_back_green,
                                theme
                            )
                        ),
                        newStartIndex,
                        newStartIndex + newPrice.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // The auto-renew view is looked up as nullable, so a layout without it just skips this
            // step, and the view is made visible only here.
            findViewById<TextView?>(R.id.autoRenewTextView)?.apply {
                text = spannablePostfix
                visibility = View.VISIBLE
            }
        }
    }
}
