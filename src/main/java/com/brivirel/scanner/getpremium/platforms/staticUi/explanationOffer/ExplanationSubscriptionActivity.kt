/*
 * Runs the explanation offer screen. initOffer inflates the layout, sets the close action and
 * shows the configurator's mode on the continue button. handlePurchase takes the loaded
 * subscription products and picks the one to describe: the configurator's first id, or the first
 * default id as a fallback. It fills the trial and renewal texts from that product's billing
 * details. Trial views appear only for a non-zero trial. binding is set only in initOffer, so
 * later uses go through null-safe calls and do nothing while it is null.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.WindowInsetsCompat
import app.banner.ui.DispatchClickListener
import app.listeners.ClickDispatcher
import com.brivirel.android.verification.data.SubscriptionPeriod
import com.brivirel.android.verification.data.TimeUnitPlurals
import com.brivirel.billing.client.billing.BillingClientHolder
import com.brivirel.billing.client.billing.SubsSkuLists
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForMarginLayoutParams
import com.brivirel.scanner.databinding.ActivityExplanationOfferBinding
import com.brivirel.scanner.getpremium.configuration.BaseOfferActivity
import com.brivirel.scanner.getpremium.platforms.BaseSubscriptionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

@StabilityInferred(parameters = 0)
class ExplanationSubscriptionActivity : BaseOfferActivity() {
    private var binding: ActivityExplanationOfferBinding? = null

    /**
     * Koin builds the view model with the intent extras, possibly null, as its parameter.
     */
    private val viewModel: ExplanationOfferConfigurator by viewModel { parametersOf(intent.extras) }

    override fun getViewModel(): BaseSubscriptionViewModel = viewModel

    override fun initOffer() {
        binding = ActivityExplanationOfferBinding.inflate(layoutInflater)
        binding?.let { binding ->
            setContentView(binding.root)
            // Uses dispatch code 12, the same code the continue button's ClickDispatcher gets in
            // handlePurchase.
            val listener = DispatchClickListener(this, 12)
            binding.closeView.setOnClickListener(listener)

            val headlineText = viewModel.configurator.mode
            binding.continueBtnText.setText(headlineText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.sendScreenOpenedEvent()
        // If binding is still null here, no insets are requested and no margin handlers are
        // installed.
        binding?.let { binding ->
            androidx.core.view.ViewCompat.requestApplyInsets(binding.rootLayout)
            run {
                // Top margin is the system top inset plus extraPadding.top; for example, an inset
                // of 24 and extra of 16 give 40.
                val paddingParams = { params: ViewGroup.MarginLayoutParams, insets: WindowInsetsCompat, extraPadding: Rect ->
                    params.topMargin = insets.systemWindowInsetTop + extraPadding.top
                }

                binding.closeView.doOnApplyWindowInsetsForMarginLayoutParams(
                    false, paddingParams
                )
            }
            run {
                // The same rule applies at the bottom: system bottom inset plus
                // extraPadding.bottom becomes the continue button's bottom margin.
                val paddingParams = { params: ViewGroup.MarginLayoutParams, insets: WindowInsetsCompat, extraPadding: Rect ->
                    params.bottomMargin = insets.systemWindowInsetBottom + extraPadding.bottom
                }

                binding.continueBtn.doOnApplyWindowInsetsForMarginLayoutParams(
                    false, paddingParams
                )
            }
        }
    }

    /**
     * The continue button gets the whole loaded product list, not only the product described
     * below.
     */
    override fun handlePurchase(productIds: SubsSkuLists) {
        binding?.continueBtn?.setOnClickListener(
            ClickDispatcher(
                this, productIds, 12
            )
        )
        // If the configurator has no id at index 0, an error is logged and the first default
        // product id is used instead.
        val productId: String? =
            (viewModel.configurator.productIds).getOrNull(0)
                ?: run {
                    Timber.e("No product ID with index 0")
                    (viewModel.defaultProductIds)[0]
                }

        // Matches on client.sku; if no loaded product has that id, nothing below runs and the
        // offer texts stay as the layout defines them.
        val productDetails: BillingClientHolder? =
            productIds.productIds.firstOrNull { it.client.sku == productId }

        productDetails?.let { productWrapper ->
            productWrapper.client.run {
                // getOfferId's result is used only as the first format argument of the period
                // description further down.
                val subscriptionPeriod = com.bumptech.glide.AppUtils.getOfferId(this)
                val trialPeriod: SubscriptionPeriod? = com.bumptech.glide.AppUtils.getPricingPhase(this)
                // Trial texts are shown only for a non-null, non-zero period; for example, 7 total
                // days selects the plural forms for 7 and passes 7 as the format argument to all
                // three strings.
                trialPeriod?.let { period ->
                    if (!period.isZero) {
                        val dayTrialCount = period.totalDays.value

                        val prefixTrialText: String = resources.getQuantityString(
                            R.plurals.explanation_offer_trial_prefix,
                            dayTrialCount, dayTrialCount
                        )

                        val nowDescriptionText: String = resources.getQuantityString(
                            R.plurals.explanation_now_description,
                            dayTrialCount, dayTrialCount
                        )

                        val titleText: String =
                            getString(R.string.explanation_than_title, dayTrialCount)

                        binding?.apply {
                            this.trialPeriodTextView.text = prefixTrialText
                            this.trialPeriodTextView.visibility = View.VISIBLE
                            this.dividerTop.visibility = View.VISIBLE

                            this.nowDescriptionView.text = nowDescriptionText
                            this.nowDescriptionView.visibility = View.VISIBLE

                            this.thanTitleView.text = titleText
                            this.thanTitleView.visibility = View.VISIBLE

                            this.topCircle.visibility = View.VISIBLE
                            this.bottomCircle.visibility = View.VISIBLE
                            this.circleDivider.visibility = View.VISIBLE
                            this.divider.visibility = View.VISIBLE
                        }
                    }
                }
                // One or more whole years selects the yearly auto-renew text. A null period, or
                // one under a year such as a month with 0 years, selects the monthly text.
                val basePeriod: SubscriptionPeriod? = com.bumptech.glide.AppUtils.getPricingPhase(this)
                val yearsCount: TimeUnitPlurals? = basePeriod?.totalYears
                val autoRenewText: String = if (yearsCount != null && yearsCount.value >= 1) {
                    getString(R.string.yearly_auto_renew)
                } else {
                    getString(R.string.monthly_auto_renew)
                }

                // The period description is filled and shown whether or not a trial exists,
                // combining the offer value with the renewal text.
                binding?.thanDescriptionView?.let { periodText ->
                    periodText.text = getString(
                        R.string.explanation_than_period_description,
                        subscriptionPeriod, autoRenewText
                    )
                    periodText.visibility = View.VISIBLE
                }
            }
        }
    }
}
