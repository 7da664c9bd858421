/*
 * Shows an upgrade offer screen that compares two subscription offers and lets the user buy one.
 * On create it sets the purchase button text from the view model's configurator, applies
 * edge-to-edge insets and logs the offer event. When the base class delivers loaded offer data, it
 * configures billing and then, only if the premium data has a product id, renders the discount and
 * price texts and wires the button. The purchase targets the subscription config's product id,
 * while the premium data's product id serves only as the price to compare against.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.annualOffer

import android.annotation.SuppressLint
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
import com.brivirel.android.billing.abstraction.ProrationMode
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsWithPaddings
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.Offer
import unnamed.OfferData
import unnamed.Providers
import unnamed.UpgradeOfferBaseActivity
import unnamed.compare
import unnamed.findOffer
import unnamed.formatPrice
import unnamed.setupEdgeToEdge

internal class AnnualOfferActivity : UpgradeOfferBaseActivity<AnnualOfferViewModel>() {

    /**
     * The activity's intent extras are passed as the view model's construction parameter, which it
     * receives as its Bundle.
     */
    override val viewModel by viewModel<AnnualOfferViewModel>(parameters = { parametersOf(intent.extras) })
    override val layoutResId: Int = R.layout.activity_annual_offer
    override val cancelButtonId = R.id.cancelBtn
    private val getItNowButtonId = R.id.getItNowBtn

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateButtonText()
        setupInsets()
        viewModel.logOfferEvent()
    }

    private fun updateButtonText() {
        val getItNowButton = findViewById<Button>(getItNowButtonId)
        getItNowButton.setText(viewModel.getConfigurator().getButtonText())
    }

    @SuppressLint("SetTextI18n")
    override fun onOfferLoaded(offer: OfferData) {
        // Billing flags are set on every load, before the button can start a purchase.
        setupBilling()
        val productName = viewModel.premiumData.productId
        // Without a premium product id nothing is priced here and the button gets no click
        // listener from this method.
        productName?.let {
            showPricing(offer, productName)
            val getItNowButton = findViewById<Button>(getItNowButtonId)
            getItNowButton.setOnClickListener { onPurchaseClicked(offer, it) }
        }
    }

    private fun setupInsets() {
        val rootConstraintLayout = findViewById<View>(R.id.rootConstraintLayout)
        rootConstraintLayout.setupEdgeToEdge()

        val cancelButton = findViewById<View>(cancelButtonId)
        cancelButton.doOnApplyWindowInsetsWithPaddings()
    }

    @SuppressLint("SetTextI18n")
    private fun showPricing(offer: OfferData, premiumId: String) {
        // If the subscription config's product is missing from the loaded details, neither the
        // discount nor the price text is shown.
        val productOffer = offer.details.findOffer(viewModel.subscriptionConfig.productId)
        if (productOffer != null) {
            val premiumOffer = offer.details.findOffer(premiumId)
            // A missing premium offer gives a discount of 0, which suppresses both the discount
            // line and the struck-through old price.
            val discount = if (premiumOffer == null) 0 else premiumOffer.compare(productOffer)
            if (discount > 0) {
                showDiscountText(discount)
            }

            // Argument order matters: the premium offer goes first, as the old price, and the
            // subscription offer second, whose period, title, price and trial are described.
            showPriceText(premiumOffer, productOffer, discount, productOffer.trial.period.days)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showPriceText(offer: Offer?, premiumOffer: Offer?, discount: Int, trialDays: Int) {
        // The first offer's price is expressed over the second offer's period, and it is empty
        // when there is no first offer; the second offer must be non-null.
        val price = offer?.getPriceText(offer.getPeriodDuration(premiumOffer!!.getPeriod())) ?: ""
        val onlyPerMonth = resources.getString(
            R.string.price_for_period_format,
            premiumOffer!!.title,
            premiumOffer.formatPrice(resources)
        )
        // Example: a discount of 30 with a 7-day trial gives "<old price> <title and price>,
        // <7-day postfix>", while a discount of 0 with no trial leaves only the title and price.
        val priceDescription = if (discount > 0) "$price $onlyPerMonth" else onlyPerMonth
        val freeDays = if (trialDays > 0) {
            resources.getQuantityString(R.plurals.renews_free_days_postfix, trialDays, trialDays)
        } else ""
        val fullDecription = priceDescription.run {
            if (freeDays.isNotEmpty()) "$this, $freeDays" else this
        }

        val text = SpannableString(fullDecription).apply {
            // With a discount the price leads the string, so its first occurrence is at index 0.
            var pos = fullDecription.indexOf(price)
            // The old price is shown grayed out and struck through when there is a discount
            if (pos >= 0 && discount > 0) {
                val endPosition = pos + price.length
                val grayColor = ResourcesCompat.getColor(
                    resources, R.color.win_back_gray,
                    theme
                )
                setSpan(
                    ForegroundColorSpan(grayColor), pos, endPosition,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StrikethroughSpan(), pos,
                    endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // If the layout lacks this view, nothing is shown; otherwise the view is made visible only
        // after its text is set.
        findViewById<TextView>(R.id.autoRenewTextView)?.run {
            this.text = text
            this.visibility = View.VISIBLE
        }
    }

    fun setupBilling() {
        val manager = Providers.createBillingManager(this)
        // Turns on trial checking and immediate plan switching without proration on the manager
        // returned by the provider.
        manager.checkTrial = true
        manager.prorationMode = ProrationMode.IMMEDIATE_WITHOUT_PRORATION
    }

    fun showDiscountText(discount: Int) {
        // The percent text is built separately and then embedded, so that it can be found again in
        // the final string for styling.
        val discountString =
            getString(R.string.cancel_win_back_description_percent, discount.toString())
        val finalString = getString(R.string.annual_offer_description, discountString)
        val fullDescription = finalString
        val modifiedDescription = SpannableString(finalString).apply {
            var pos = fullDescription.indexOf(discountString)
            // Styling applies only when the percent text starts at index 1 or later; at index 0 or
            // when absent, the description is shown unstyled.
            if (pos > 0) {
                val endPosition = pos + discountString.length
                val greenColor = ResourcesCompat.getColor(
                    resources, R.color.win_back_green,
                    theme
                )
                setSpan(
                    ForegroundColorSpan(greenColor), pos, endPosition,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD), pos, endPosition,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        findViewById<TextView>(R.id.descriptionTextView)?.run {
            this.text = modifiedDescription
            this.visibility = View.VISIBLE
        }
    }

    private fun onPurchaseClicked(offer: OfferData, @Suppress("UNUSED_PARAMETER") view: View) {
        // Buys the subscription config's product, not the premium product used for comparison; the
        // clicked view is ignored.
        purchaseOffer(offer, viewModel.subscriptionConfig.productId)
    }
}
