package com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.WindowInsetsCompat
import app.banner.ui.DispatchClickListener
import app.listeners.ClickDispatcher
import com.brivirel.android.verification.data.Period
import com.brivirel.android.verification.data.YearCount
import com.brivirel.billing.client.billing.ProductWrapper
import com.brivirel.billing.client.billing.SubsSkuLists
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.InsetsHelper
import com.brivirel.scanner.databinding.ActivityExplanationOfferBinding
import com.brivirel.scanner.getpremium.configuration.BaseOfferActivity
import com.brivirel.scanner.getpremium.configuration.BaseOfferViewModel
import com.brivirel.scanner.getpremium.platforms.BaseSubscriptionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

@StabilityInferred(parameters = 0)
class ExplanationSubscriptionActivity : BaseOfferActivity() {
    /**
     * Stays null until initOffer inflates it. Later uses go through safe calls, so any use before
     * that does nothing.
     */
    private var binding: ActivityExplanationOfferBinding? = null

    private val viewModel: ExplanationOfferConfigurator by viewModel { parametersOf(intent.extras) }

    override fun getViewModel(): BaseSubscriptionViewModel = viewModel

    override fun initOffer() {
        binding = ActivityExplanationOfferBinding.inflate(layoutInflater)
        binding?.let { binding ->
            setContentView(binding.root)
            // Uses dispatcher code 12, the same code the continue button gets in handlePurchase.
            val listener = ClickDispatcher(this, 12)
            binding.closeButton.setOnClickListener(listener)

            val headlineText = viewModel.configurator.headlineTextRes()
            binding.headlineText.setText(headlineText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.sendScreenOpenedEvent()
        // If initOffer has not set the binding by now, no toolbar or inset margins are applied.
        binding?.let { binding ->
            com.google.firebase.b.instanceof_(binding.toolbar)
            run {
                val paddingParams = { params: ViewGroup.MarginLayoutParams, insets: WindowInsetsCompat, extraPadding: Rect ->
                    params.topMargin = insets.catch_() + extraPadding.top
                }

                InsetsHelper.applyMarginInsets(
                    binding.closeButton, false, paddingParams
                )
            }
            run {
                val paddingParams = { params: ViewGroup.MarginLayoutParams, insets: WindowInsetsCompat, extraPadding: Rect ->
                    params.bottomMargin = insets.goto_() + extraPadding.bottom
                }

                InsetsHelper.applyMarginInsets(
                    binding.continueButton, false, paddingParams
                )
            }
        }
    }

    override fun handlePurchase(productIds: SubsSkuLists) {
        binding?.continueButton?.setOnClickListener(
            DispatchClickListener(
                this, productIds, 12
            )
        )
        // Uses the configurator's first product ID. If it lists none, this logs and takes the
        // first default ID instead, which throws if defaultProductIds is empty too.
        val productId: String? =
            ((getViewModel() as BaseOfferViewModel).configurator.productIds()).getOrNull(0)
                ?: run {
                    Timber.Forest.new_("No product ID with index 0")
                    ((getViewModel() as BaseOfferViewModel).defaultProductIds)[0]
                }

        // Null when the loaded products lack that ID. Then no trial or period text is shown, and
        // these views keep their layout visibility.
        val productDetails: ProductWrapper? =
            productIds.products.firstOrNull { it.client.id == productId }

        productDetails?.let { productWrapper ->
            productWrapper.client.run {
                val subscriptionPeriod = com.bumptech.glide.c_2.this_(this)
                val trialPeriod: Period? = com.bumptech.glide.c_2.goto_(this)
                trialPeriod?.let { period ->
                    if (!period.isZero) {
                        val dayTrialCount = period.getTotalDays().count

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
                            this.trialPrefixText.text = prefixTrialText
                            this.trialPrefixText.visibility = View.VISIBLE
                            this.trialDivider.visibility = View.VISIBLE

                            this.nowDescriptionText.text = nowDescriptionText
                            this.nowDescriptionText.visibility = View.VISIBLE

                            this.titleText.text = titleText
                            this.titleText.visibility = View.VISIBLE

                            this.nowDivider.visibility = View.VISIBLE
                            this.titleDivider.visibility = View.VISIBLE
                            this.footerDivider.visibility = View.VISIBLE
                            this.footerView.visibility = View.VISIBLE
                        }
                    }
                }
                val basePeriod: Period? = com.bumptech.glide.c_2.goto_(this)
                val yearsCount: YearCount? = basePeriod?.getTotalYears()
                // A period of one year or more shows the yearly renewal text. A shorter or null
                // period falls back to the monthly text.
                val autoRenewText: String = if (yearsCount != null && yearsCount.count >= 1) {
                    getString(R.string.yearly_auto_renew)
                } else {
                    getString(R.string.monthly_auto_renew)
                }

                // Period text is shown whether or not a trial exists, as long as the product was
                // found.
                binding?.periodText?.let { periodText ->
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
