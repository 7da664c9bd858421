/*
 * Shows a win-back subscription offer on a screen whose view model Koin builds from the launching
 * intent's extras. onCreate asks the view model to fetch offer info once the base activity has run
 * its own onCreate. When bindOffer receives an Offer, it builds entries for the product named by
 * offerInfo and for productIdAt(0), then compares them. From that comparison it fills a discount
 * line and an auto-renew price line, styled with colour, bold and strikethrough spans. The
 * subscribe button buys the offerInfo product.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.winBack

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import unnamed.BaseViewModelActivity
import unnamed.Offer
import unnamed.OfferEntry
import unnamed.OfferFormatter
import unnamed.doOnApplyWindowInsetsForMarginLayoutParams

class WinBackSubscriptionActivity : BaseViewModelActivity<WinBackSubscriptionViewModel>(), KoinComponent {
    /**
     * The intent's extras become the view model's arguments Bundle, which is null when the
     * activity is started without extras.
     */
    override val viewModel: WinBackSubscriptionViewModel by viewModel {
        parametersOf(intent.extras)
    }

    override val layoutId: Int = R.layout.activity_win_back

    override val actionViewId: Int = R.id.subscribeTextView

    override val closeViewId: Int = R.id.closeView

    override fun setupViews() {
        super.setupViews()
        findViewById<View>(R.id.rootConstraintLayout).doOnApplyWindowInsetsForMarginLayoutParams()
        findViewById<View>(R.id.closeView).doOnApplyWindowInsetsForAddingTopMargins()
        findViewById<View>(R.id.subscribeTextView).doOnApplyWindowInsetsForAddingBottomMargins()
    }

    /**
     * Puts the percent into the description with green bold styling: for discount 40, the percent
     * resource is filled with "40" and that text is placed into the description resource. Its
     * first occurrence then bounds both spans.
     */
    fun buildDiscountDescription(discount: Int): SpannableString {
        val discountText = getString(R.string.win_back_discount_percent, discount.toString())
        val description = SpannableString(
            getString(R.string.win_back_description, discountText)
        )
        val startSpan = description.indexOf(discountText)
        // Spans are set only when the percent text is found after the first character; no match
        // (−1) or a match at index 0 leaves the text plain.
        if (startSpan > 0) {
            val stopSpan = startSpan + discountText.length
            ResourcesCompat.getColor(resources, R.color.win_back_green, theme).apply {
                description.setSpan(
                    ForegroundColorSpan(this),
                    startSpan,
                    stopSpan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                description.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startSpan,
                    stopSpan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return description
    }

    override fun bindOffer(offer: Offer) {
        // The listener reads offerInfo.productId at tap time, not at bind time.
        findViewById<TextView>(actionViewId).setOnClickListener {
            val productId = viewModel.offerInfo.productId
            subscribe(offer, productId)
        }

        // Nothing below is shown unless entries can be built from the offer both for offerInfo's
        // product and for productIdAt(0).
        val formatter: OfferEntry? = OfferFormatter.create(offer, viewModel.offerInfo.productId)
        if (formatter != null) {
            val mainOffer: OfferEntry? = OfferFormatter.create(offer, productIdAt(0))
            if (mainOffer != null) {
                // The main product's offer is compared with the win-back product's offer, and the
                // description is made visible only when the saving is positive.
                val percent = OfferFormatter.getSavingPercent(mainOffer.offer, formatter.offer)
                if (percent > 0) {
                    val description = buildDiscountDescription(percent)
                    findViewById<TextView?>(R.id.descriptionTextView)?.apply {
                        text = description
                        isVisible = true
                    }
                }

                // The win-back product's price fills the grayed, struck-through part and the main
                // product's price with its period fills the green part; this line is shown even
                // when no saving was found.
                val autoRenew = buildAutoRenewText(
                    formatter.offer.price,
                    mainOffer.offer.price,
                    OfferFormatter.getPeriod(mainOffer.offer, resources)
                )
                findViewById<TextView?>(R.id.autoRenewTextView)?.apply {
                    text = autoRenew
                    isVisible = true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so the fetch starts once the base activity has set itself
        // up.
        viewModel.fetchOfferInfo()
    }

    /**
     * Places "<title> <price for period>" inside the auto-renew resource, then styles the title
     * part and the price-with-period part separately.
     */
    fun buildAutoRenewText(title: String, price: String, period: String): SpannableString {
        val priceWithPeriod = resources.getString(R.string.price_for_period_format, price, period)
        val priceLine = "$title $priceWithPeriod"
        val fullString = getString(R.string.win_back_auto_renew, priceLine)

        val spannable = SpannableString(fullString)

        // indexOf takes the first match, so if the title text also occurs earlier in the resource
        // string the span lands there; as above, a match at index 0 gets no span.
        val startGrayedPart = fullString.indexOf(title)
        if (startGrayedPart > 0) {
            val endGrayedPart = startGrayedPart + title.length
            ResourcesCompat.getColor(resources, R.color.win_back_gray, theme).apply {
                spannable.setSpan(ForegroundColorSpan(this), startGrayedPart, endGrayedPart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StrikethroughSpan(), startGrayedPart, endGrayedPart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // The same index rules apply here: the green span needs the price-with-period text to be
        // found after position 0.
        val startGreenPart = fullString.indexOf(priceWithPeriod)
        if (startGreenPart > 0) {
            val endGreenPart = startGreenPart + priceWithPeriod.length
            ResourcesCompat.getColor(resources, R.color.win_back_green, theme).apply {
                spannable.setSpan(ForegroundColorSpan(this), startGreenPart, endGreenPart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return spannable
    }

}
