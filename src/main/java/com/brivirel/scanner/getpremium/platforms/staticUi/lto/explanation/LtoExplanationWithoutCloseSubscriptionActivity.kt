/*
 * An offer screen for a limited-time subscription: it builds its layout in setupViews, then fills
 * in the discount and trial wording once bindOffer receives an Offer2. The view model is created
 * from the launching intent's extras. Its args supply the title question, the product ids and an
 * optional configuration id. Every view update goes through the nullable binding, so any call made
 * before setupViews has inflated it does nothing.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.lto.explanation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForMarginLayoutParams
import com.brivirel.scanner.databinding.ActivityLtoExplanationWithoutCloseBinding
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurationBaseOfferActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.LtoExplanationViewModel
import unnamed.Offer2
import unnamed.ProductDetails
import unnamed.findConfig
import unnamed.getConfig
import unnamed.rootViewInsetsApplier

class LtoExplanationWithoutCloseSubscriptionActivity
    : DefaultConfigurationBaseOfferActivity<LtoExplanationViewModel>() {
    override val viewModel: LtoExplanationViewModel by viewModel {
        parametersOf(intent.extras)
    }

    private var binding: ActivityLtoExplanationWithoutCloseBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Insets are applied after the view-model triggers start. If binding is still null at this
        // point, applyInsets has no effect.
        viewModel.startTriggers()
        applyInsets()
    }

    override fun setupViews() {
        binding = ActivityLtoExplanationWithoutCloseBinding.inflate(layoutInflater).also { binding ->
            setContentView(binding.root)
            binding.close.setOnClickListener { closeOffer() }
            binding.titleQuestion.text = viewModel.args.titleQuestion
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun bindOffer(offer: Offer2) {
        binding?.run {
            // Tapping the offer title subscribes to the first product id in args. An empty
            // productIds list would throw at index 0.
            offerTitle?.setOnClickListener { subscribeByProductId(offer, viewModel.args.productIds[0]) }
        }
        // The discount and trial texts are filled only when three things hold: a configuration id
        // was passed, the offer has a config for it, and a config exists for product 0. Otherwise
        // these views keep whatever state the layout gives them.
        viewModel.args.configurationId?.let { configurationId ->
            offer.findConfig(configurationId)?.let { purchaseConfig ->
                offer.getConfig(getProductId(0))?.let { purchaseConfig2 ->
                    val details = purchaseConfig2.details
                    // The product-0 details are compared against the configured details. Only a
                    // positive discount shows the sale label. Zero or a negative value leaves
                    // purchaseSale untouched.
                    val discount = details.getDiscountWith(purchaseConfig.details)
                    if (discount > 0) {
                        val saleText = resources.getString(R.string.lto_explanation_sale, discount)
                        binding?.purchaseSale?.setTextAndShow(saleText)
                    }
                    // The product-0 price is passed as the description, which later becomes the
                    // first argument of the duration line.
                    updateTrialTexts(
                        description = details.price,
                        details = details,
                    )
                }
            }
        }
    }

    fun applyInsets() {
        binding?.run {
            contentRoot.rootViewInsetsApplier()
            // The header is pushed down by the top system inset and the close button up by the
            // bottom one. Each inset is added to initialMargins rather than to the current margin.
            header.doOnApplyWindowInsetsForMarginLayoutParams { params, insets, initialMargins ->
                params.topMargin = initialMargins.top + insets.systemWindowInsetTop
            }
            close.doOnApplyWindowInsetsForMarginLayoutParams { params, insets, initialMargins ->
                params.bottomMargin = initialMargins.bottom + insets.systemWindowInsetBottom
            }
        }
    }

    fun updateTrialTexts(
        description: String,
        details: ProductDetails,
    ) {
        val trialPeriod = details.trialPeriod
        // The trial block is filled only for a nonzero trial period. Its total day count serves as
        // both the plural quantity and the format argument, so a 7-day trial passes 7 twice.
        if (!trialPeriod.isZero) {
            with(trialPeriod.totalDayUnit.count) {
                val constantPriceText =
                    resources.getQuantityString(
                        R.plurals.lto_explanation_trial_prefix,
                        this,
                        this,
                    )
                val newPriceText =
                    resources.getQuantityString(
                        R.plurals.explanation_now_description,
                        this,
                        this,
                    )
                val thanPriceText =
                    this@LtoExplanationWithoutCloseSubscriptionActivity.getString(
                        R.string.explanation_than_title,
                        this,
                    )
                binding?.run {
                    lightningIcon.setTextAndShow(constantPriceText)
                    unlimitedSunIcon.visibility = View.VISIBLE
                    lock.visibility = View.VISIBLE
                    currentNowPrice.setTextAndShow(newPriceText)
                    newPrice.setTextAndShow(thanPriceText)
                    tick.visibility = View.VISIBLE
                    checker.visibility = View.VISIBLE
                    burger.visibility = View.VISIBLE
                    burgerDescription.visibility = View.VISIBLE
                }
            }
        }
        val autoRenew =
            if (details.subscriptionPeriod.years.count >= 1) {
                getString(R.string.yearly_auto_renew)
            } else {
                getString(R.string.monthly_auto_renew)
            }
        // The duration line is always set and shown, even when the trial block above was skipped.
        binding?.duration?.setTextAndShow(
            getString(R.string.explanation_than_period_description, description, autoRenew),
        )
    }

    // Sets the text and forces the view visible, for views that the layout may hide.
    fun TextView.setTextAndShow(text: String) {
        this.text = text
        this.visibility = View.VISIBLE
    }
}
