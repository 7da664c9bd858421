/*
 * Shows a pre-sale subscription screen: the view model is resolved from the intent extras and
 * loaded in onCreate, setUpViews wires the continue button and inset paddings and picks a
 * description by the free-OCR flag, and bindState fills the price texts from an Offer. bindState
 * compares the offer item for product id 0 with the first matching sale item, and a positive
 * discount reveals a discount label and a struck-through old price. updatePayDescription then
 * builds the pay line from the trial period and yearly billing.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.lto

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForBottomPaddings
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForTopPaddings

import kotlin.LazyThreadSafetyMode

import unnamed.BaseViewModelActivity
import unnamed.Offer
import unnamed.OfferDetails
import unnamed.OfferFormatter
import unnamed.PreSaleV54ViewModel
import unnamed.ViewModelStoreHolder
import unnamed.disableClipping
import unnamed.parametersOf
import unnamed.resolveViewModel

@SuppressLint("SetTextI18n")
class PreSaleV54SubscriptionActivity : BaseViewModelActivity<PreSaleV54ViewModel>() {
    override val layoutId = R.layout.activity_presale_5_4
    override val closeViewId = R.id.closeView
    override val subscriptionTextViewId = R.id.subscriptionTextView

    // Resolved with the intent extras as parameters.
    override val viewModel: PreSaleV54ViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            null,
            PreSaleV54ViewModel::class,
            { ViewModelStoreHolder.create(this, this) },
            { parametersOf(intent.extras) }
        )
    }

    override fun setUpViews() {
        super.setUpViews()
        findViewById<View>(R.id.continueTextView).setOnClickListener {
            continueToPurchase()
        }
        findViewById<View>(R.id.rootConstraintLayout).disableClipping()
        findViewById<View>(R.id.closeView).doOnApplyWindowInsetsForTopPaddings()
        findViewById<View>(R.id.continueTextView).doOnApplyWindowInsetsForBottomPaddings()

        findViewById<TextView>(R.id.descriptionTextView).apply {
            // The free-OCR flag in the view-model state decides which of the two descriptions is
            // shown.
            if (viewModel.state.isFreeOcr) {
                setText(R.string.presale_5_4_free_ocr_description)
            } else {
                setText(R.string.presale_5_4_description)
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun bindState(offer: Offer) {
        // The listener is set before any sale check, so subscribing stays possible even when
        // bindState returns early; productIds[0] is read at click time and throws if the list is
        // empty.
        findViewById<TextView>(subscriptionTextViewId).setOnClickListener {
            subscribeByProductId(offer, viewModel.state.productIds[0])
        }
        viewModel.state.saleProductIds?.let { saleProductIds ->
            val saleOfferItem = OfferFormatter.findFirstOfferItem(offer, saleProductIds)
            // Because let is inline, this return leaves bindState itself, so no price texts are
            // written when no sale item matches; the same holds for a missing main item below.
            if (saleOfferItem == null) return

            val offerItem = OfferFormatter.findOfferItemById(offer, getProductId(0)) ?: return
            val offerItemOffer = offerItem.offer
            val saleItemOffer = saleOfferItem.offer
            val percent = offerItemOffer.discountPercentFrom(saleItemOffer)
            // The discount label and the struck-through old price are only shown for a positive
            // percent; otherwise those views are left untouched.
            if (percent > 0) {
                val text = resources.getString(R.string.presale_5_4_sale, percent)
                val discountTextView = findViewById<TextView>(R.id.discountTextView)
                val oldPriceTextView = findViewById<TextView>(R.id.oldPriceTextView)
                discountTextView.showText(text)
                oldPriceTextView.apply {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // The value from priceMicros is divided by 1_000_000 before it is passed to
                    // the sale offer's format.
                    showText(saleItemOffer.format(OfferFormatter.priceMicros(saleItemOffer) / 1_000_000))
                }
            }
            val formattedPrice = OfferFormatter.formatPrice(offerItemOffer, resources)
            // Joins the offer name and the formatted price with a slash; the same string feeds
            // both the new-price view and the pay line.
            val payDescription = "${offerItemOffer.name}/$formattedPrice"
            findViewById<TextView>(R.id.newPriceTextView).text = payDescription
            updatePayDescription(payDescription, offerItemOffer)
        }
    }

    fun updatePayDescription(payDescription: String, offerItemOffer: OfferDetails) {
        val period = offerItemOffer.period
        // A non-zero period gives a plural trial prefix chosen by its total days, plus a trailing
        // space; for example, 7 days picks the 7-day plural form placed before the pay text.
        val trial = if (!period.isZero) {
            val trialDaysValue = period.totalDayUnit.value
            resources.getQuantityString(
                R.plurals.presale_5_4_trial_prefix,
                trialDaysValue,
                trialDaysValue
            ) + " "
        } else {
            ""
        }
        // Only a price of exactly one year unit appends the billed-annually suffix, so a value of
        // 2 adds nothing.
        val billed = if (offerItemOffer.price.yearUnit.value == 1) {
            ", " + resources.getString(R.string.billed_annually)
        } else {
            ""
        }
        findViewById<TextView>(R.id.payDescriptionTextView).text =
            trial + payDescription + billed
    }

    /**
     * Sets the text and makes the view visible; it never hides a view.
     */
    fun TextView.showText(text: String) {
        this.text = text
        this.isVisible = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.load()
    }
}
