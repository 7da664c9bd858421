/*
 * Shows a subscription offer screen: it inflates the view binding, wires a dismiss button and a
 * subscribe button, and fills a trial timeline from an offer's details. onCreate initializes the
 * view model and then applies window insets. bindOffer ties subscribing to the first product id
 * from the view model state and fills the timeline for the item matching product index 0.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForMarginLayoutParams
import com.brivirel.scanner.databinding.ActivityExplanationWithoutCloseOfferBinding
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurationBaseOfferActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.ExplanationWithoutCloseViewModel
import unnamed.LongBoxer
import unnamed.Offer
import unnamed.Offer2
import unnamed.OfferFormatter

class ExplanationSubscriptionWithoutCloseActivity : DefaultConfigurationBaseOfferActivity<ExplanationWithoutCloseViewModel>(){
    /**
     * The intent extras are passed to the view model as its Koin parameters.
     */
    override val viewModel: ExplanationWithoutCloseViewModel by viewModel { parametersOf(intent.extras) }

    /**
     * Stays null until inflateLayout runs, so every access uses a safe call and does nothing
     * before then.
     */
    private var binding: ActivityExplanationWithoutCloseOfferBinding? = null

    override fun inflateLayout() {
        binding = ActivityExplanationWithoutCloseOfferBinding.inflate(layoutInflater)
        binding?.apply {
            setContentView(root)

            dismissButton.setOnClickListener {
                dismissOffer()
            }
            // The subscribe button title is read once from the view model state, at inflation
            // time.
            subscribeButtonTitle.text = viewModel.state.buttonTitle
        }
    }

    fun applyInsets() {
        binding?.apply {
            LongBoxer.configure(headerView)

            // Margins are the initial margin plus the inset, so repeated inset passes don't add
            // up; for example, a 16px top margin and a 24px top inset give 40px.
            topContainer.doOnApplyWindowInsetsForMarginLayoutParams { params, insets, initialMargins ->
                params.topMargin = initialMargins.top + insets.systemWindowInsetTop
            }


            dismissButton.doOnApplyWindowInsetsForMarginLayoutParams { params, insets, initialMargins ->
                params.bottomMargin = initialMargins.bottom + insets.systemWindowInsetBottom
            }
        }
    }

    fun showOfferDetails(productId: String, detail: Offer) {
        val period = detail.period
        // The trial, "now" and "then" rows are filled and made visible only for a non-zero period;
        // otherwise they keep their layout state.
        if (!period.isZero) {
            // daysCount is both the plural quantity and the format argument, so 7 selects the
            // "other" plural form and prints 7.
            val daysCount = period.totalDayUnit.value
            val trialTitle = resources.getQuantityString(
                R.plurals.explanation_offer_trial_prefix,
                daysCount, daysCount
            )
            val similarDaysCount = resources.getQuantityString(R.plurals.explanation_now_description, daysCount, daysCount)
            val newTitle = getString(R.string.explanation_than_title, daysCount)
            binding?.apply {
                setTextAndShow(trialTitleView, trialTitle)
                trialIndicator.visibility = View.VISIBLE

                setTextAndShow(nowDescriptionView, similarDaysCount)
                setTextAndShow(thenTitleView, newTitle)
                thenIndicator.visibility = View.VISIBLE
                thenConnector.visibility = View.VISIBLE

                periodIndicator.visibility = View.VISIBLE
                periodConnector.visibility = View.VISIBLE
            }
        }

        // A unit value of 1 or more picks the yearly text and 0 picks the monthly text.
        val autoRenewText =
            if (detail.product.units.value >= 1) getString(R.string.yearly_auto_renew)
            else getString(R.string.monthly_auto_renew)

        // The period description is set whether or not there is a trial.
        binding?.periodDescriptionView?.apply {
            setTextAndShow(
                this,
                getString(R.string.explanation_than_period_description, productId, autoRenewText)
            )
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun bindOffer(offer: Offer2) {
        binding?.subscribeButton?.setOnClickListener {
            // Expects at least one product id in the state when the button is clicked.
            subscribeByProductId(offer, viewModel.state.productIds[0])
        }

        // If no item matches, the offer details stay unfilled.
        OfferFormatter.findOfferItem(offer, getProductId(0))?.let { item ->
            val offerDetail = item.offer
            showOfferDetails(offerDetail.productId, offerDetail)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize()
        // Runs after initialize; it only has an effect once inflateLayout has set the binding.
        applyInsets()
    }

    fun setTextAndShow(textView: TextView, text: String) {
        textView.text = text
        textView.visibility = View.VISIBLE
    }
}
