/*
 * Shows an explanation screen for a limited-time offer through view binding: setUpViews inflates
 * the layout, sets the description from the view-model state and makes the close view continue to
 * purchase, and onCreate loads the view model and then applies insets. bindState attaches the
 * subscribe action and, when sale product ids exist, shows a sale percent and fills the trial, now
 * and then timeline through updateTexts. The binding field is shared state, and the methods that
 * read it skip their view updates while it is null.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.lto.explanation

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForMarginLayoutParams
import com.brivirel.scanner.databinding.ActivityLtoExplanationBinding
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurationBaseOfferActivity

import kotlin.LazyThreadSafetyMode

import unnamed.LtoExplanationViewModel
import unnamed.Offer
import unnamed.OfferDetails
import unnamed.OfferFormatter
import unnamed.ViewModelStoreHolder
import unnamed.disableClipping
import unnamed.parametersOf
import unnamed.resolveViewModel

class LtoExplanationSubscriptionActivity :
    DefaultConfigurationBaseOfferActivity<LtoExplanationViewModel>() {

    // Resolved with the intent extras as parameters.
    override val viewModel: LtoExplanationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            null,
            LtoExplanationViewModel::class,
            { ViewModelStoreHolder.create(this, this) },
            { parametersOf(intent.extras) }
        )
    }

    /**
     * Assigned only in setUpViews and read with safe calls everywhere else.
     */
    private var binding: ActivityLtoExplanationBinding? = null

    override fun setUpViews() {
        binding = ActivityLtoExplanationBinding.inflate(layoutInflater).apply {
            setContentView(root)
            closeView.setOnClickListener { continueToPurchase() }
            descriptionTextView.setText(viewModel.state.description)
        }
    }

    /**
     * Returns at once if binding is still null, so it takes effect only after setUpViews has
     * inflated the views.
     */
    fun applyInsets() {
        with(binding ?: return) {
            rootLayout.disableClipping()
            // Adds the top system inset to the close view's original top margin, for example 16 +
            // 24 = 40; the next rule does the same for the subscribe button's bottom margin.
            closeView.doOnApplyWindowInsetsForMarginLayoutParams { params, insets, initialMargins ->
                params.topMargin = initialMargins.top + insets.systemWindowInsetTop
            }
            subscribeButton.doOnApplyWindowInsetsForMarginLayoutParams { params, insets, initialMargins ->
                params.bottomMargin = initialMargins.bottom + insets.systemWindowInsetBottom
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun bindState(offer: Offer) {
        // No listener is set while binding is null; productIds[0] is read on click and throws on
        // an empty list.
        binding?.subscribeButton?.setOnClickListener {
            subscribeByProductId(offer, viewModel.state.productIds[0])
        }
        viewModel.state.saleProductIds?.let { saleProductIds ->
            val saleOfferItem = OfferFormatter.findOfferItemByIds(offer, saleProductIds) ?: return
            val offerItem = OfferFormatter.findOfferItemById(offer, getProductId(0)) ?: return
            val offerItemOffer = offerItem.offer
            val percent = offerItemOffer.discountPercentFrom(saleOfferItem.offer)
            // Only a positive percent reveals the sale label.
            if (percent > 0) {
                val text = resources.getString(R.string.lto_explanation_sale, percent)
                binding?.saleTextView?.showText(text)
            }
            // The offer name is passed as the price argument of updateTexts.
            updateTexts(offerItemOffer.name, offerItemOffer)
        }
    }

    fun updateTexts(price: String, offerItemOffer: OfferDetails) {
        val period = offerItemOffer.period
        // With a zero period none of the trial, now or then rows are revealed; a 3-day period
        // picks the 3-day plural forms and passes 3 into the then title.
        if (!period.isZero) {
            val trialDaysValue = period.totalDayUnit.value
            val trialDaysText = resources.getQuantityString(
                R.plurals.lto_explanation_trial_prefix,
                trialDaysValue,
                trialDaysValue
            )
            val nowDescription = resources.getQuantityString(
                R.plurals.explanation_now_description,
                trialDaysValue,
                trialDaysValue
            )
            val thenTitle = getString(R.string.explanation_than_title, trialDaysValue)
            binding?.run {
                trialPrefixTextView.showText(trialDaysText)
                trialPrefixIconView.isVisible = true
                trialPrefixLineView.isVisible = true

                nowDescriptionTextView.showText(nowDescription)
                thenTitleTextView.showText(thenTitle)
                nowIconView.isVisible = true
                nowLineView.isVisible = true
                thenIconView.isVisible = true
                thenLineView.isVisible = true
            }
        }
        // A price of one year or more picks the yearly renewal text and anything shorter the
        // monthly one; unlike the pre-sale screen, this uses the total year count with >= 1.
        val autoRenew = if (offerItemOffer.price.totalYearUnit.value >= 1) {
            getString(R.string.yearly_auto_renew)
        } else {
            getString(R.string.monthly_auto_renew)
        }
        // The then description is written whenever bindState reaches here, with or without a
        // trial, from the name and the renewal text.
        binding?.thenDescriptionTextView?.showText(
            getString(R.string.explanation_than_period_description, price, autoRenew)
        )
    }

    fun TextView.showText(text: String) {
        this.text = text
        this.isVisible = true
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.load()
        // applyInsets needs the binding from setUpViews, and if the binding is still null here it
        // does nothing.
        applyInsets()
    }
}
