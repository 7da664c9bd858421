/*
 * Runs an offer screen where a checkbox switches between two subscription products, or fixes one
 * product when only one is configured. initOffer inflates the layout and wires the four close
 * controls. handlePurchase stores the billing lists and arms the continue button.
 * updatePriceLabels then picks a product id from the checkbox state and fills the button and
 * renewal texts. onCreate sets insets, close-control visibility, the log-in button and the
 * checkbox listener, and only acts on views if binding is already set.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.brivirel.billing.client.billing.SubsSkuLists
import app.listeners.ClickDispatcher
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForMarginLayoutParams
import com.brivirel.scanner.databinding.ActivityTrialCheckSubscriptionBinding
import com.brivirel.scanner.documents.utils.handleOnCloseAction
import com.brivirel.scanner.getpremium.OnCloseAction
import com.brivirel.scanner.getpremium.SubscriptionViewModel
import com.brivirel.scanner.getpremium.configuration.BaseOfferActivity
import com.brivirel.scanner.getpremium.platforms.BaseSubscriptionViewModel
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

open class TrialCheckSubscriptionActivity : BaseOfferActivity() {

    /**
     * Stays null until initOffer runs. Every later access goes through ?., so view work done
     * before then is skipped, not failed.
     */
    var binding: ActivityTrialCheckSubscriptionBinding? = null

    /**
     * Set only by handlePurchase. While it is null, updatePriceLabels still updates the button
     * text but leaves the renewal text untouched.
     */
    var billingInfo: SubsSkuLists? = null

    /**
     * Built with the intent extras as parameters and also returned by getViewModel. Its
     * configurator supplies the product ids, texts and close action used throughout.
     */
    open val trialSwitchViewModel: TrialCheckSubscriptionConfigurator by viewModel {
        parametersOf(intent.extras)
    }

    /**
     * Supplies the user and abTest values that decide whether the log-in button shows.
     */
    private val subscriptionViewModel by viewModel<SubscriptionViewModel>()

    override fun getViewModel(): BaseSubscriptionViewModel = trialSwitchViewModel

    override fun initOffer() {
        binding = ActivityTrialCheckSubscriptionBinding.inflate(layoutInflater).apply {
            setContentView(this.rootConstraintLayout)
            this.closeTextView.setOnClickListener { closeScreen() }
            this.closeRightView.setOnClickListener { closeScreen() }
            this.closeRightTextView.setOnClickListener { closeScreen() }
            this.closeView.setOnClickListener { closeScreen() }
        }
    }

    override fun handlePurchase(billingInfo: SubsSkuLists) {
        // Must be stored before updatePriceLabels runs, because that method reads this field to
        // look up the product.
        this.billingInfo = billingInfo
        binding?.continueButton?.setOnClickListener(ClickDispatcher(this, billingInfo, 14))
        updatePriceLabels(isPremiumChecked())
    }

    /**
     * Base by default. Subclasses override it to choose which close control onCreate makes
     * visible.
     */
    open val closeVariant: CloseVariant
        get() = CloseVariant.Base

    /**
     * False when binding is null as well as when the box is unchecked.
     */
    fun isPremiumChecked(): Boolean = binding?.subscribeCheckBox?.isChecked == true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code with RESULT_OK is handled. Any other result leaves the screen
        // open.
        if (requestCode == 15) {
            if (resultCode == RESULT_OK) {
                val premium = data?.getBooleanExtra("PREMIUM_USER_EXTRA", false) ?: false
                // Example: a premium result with StartAfterOnboardingSpot configured becomes
                // StartMainScreenAndMarkOnboardingDone. Every other combination keeps the
                // configured close action.
                val closeAction = if (premium) {
                    if (trialSwitchViewModel.configurator.closeAction == OnCloseAction.StartAfterOnboardingSpot) {
                        OnCloseAction.StartMainScreenAndMarkOnboardingDone
                    } else {
                        trialSwitchViewModel.configurator.closeAction
                    }
                } else {
                    trialSwitchViewModel.configurator.closeAction
                }
                handleOnCloseAction(closeAction) { closeScreen() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.apply {
            // Requests an insets pass so the listeners below run. Each listener adds the system
            // bar inset to the view's original margin r, not to a margin already adjusted.
            androidx.core.view.ViewCompat.requestApplyInsets(rootConstraintLayout)
            spaceView.doOnApplyWindowInsetsForMarginLayoutParams(false) { p, i, r ->
                p.topMargin = i.systemWindowInsetTop + r.top
            }
            scannerTitle.doOnApplyWindowInsetsForMarginLayoutParams(false) { p, i, r ->
                p.topMargin = i.systemWindowInsetTop + r.top
            }
            bottomView.doOnApplyWindowInsetsForMarginLayoutParams(false) { p, i, r ->
                p.bottomMargin = i.systemWindowInsetBottom + r.bottom
            }
        }
        // Exactly one of the four close controls ends up visible. All four already call
        // closeScreen from initOffer, so only visibility differs between variants.
        when (closeVariant) {
            CloseVariant.Base -> {
                binding?.closeTextView?.visibility = View.GONE
                binding?.closeRightView?.visibility = View.GONE
                binding?.closeRightTextView?.visibility = View.GONE
                binding?.closeView?.visibility = View.VISIBLE
            }
            CloseVariant.BaseText -> {
                binding?.closeView?.visibility = View.GONE
                binding?.closeRightTextView?.visibility = View.GONE
                binding?.closeRightView?.visibility = View.GONE
                binding?.closeTextView?.visibility = View.VISIBLE
            }
            CloseVariant.Right -> {
                binding?.closeTextView?.visibility = View.GONE
                binding?.closeRightTextView?.visibility = View.GONE
                binding?.closeView?.visibility = View.GONE
                binding?.closeRightView?.visibility = View.VISIBLE
            }
            CloseVariant.RightText -> {
                binding?.closeTextView?.visibility = View.GONE
                binding?.closeRightView?.visibility = View.GONE
                binding?.closeView?.visibility = View.GONE
                binding?.closeRightTextView?.visibility = View.VISIBLE
            }
            else -> {}
        }

        binding?.imageView?.let {
            Glide.with(this)
                .load(R.drawable.imgbgiphone)
                .centerCrop()
                .into(it)
        }

        // The 0 is passed through unchanged to TrialCheckClickListener.
        binding?.logInButton?.setOnClickListener(TrialCheckClickListener(this, 0))

        // Reads checkBox.isChecked on each toggle so the labels follow the box. The call after it
        // sets the labels once before any billing info exists.
        binding?.subscribeCheckBox?.let { checkBox ->
            checkBox.setOnCheckedChangeListener { _, _ ->
                updatePriceLabels(checkBox.isChecked)
            }
        }
        updatePriceLabels(isPremiumChecked())

        // Re-evaluated on every user emission: the button shows only when no user is present and
        // the abTest value enables web login at that moment.
        subscriptionViewModel.user.observe(this, Observer {
            if (it == null && subscriptionViewModel.abTest.value.enableWebLogin) binding?.logInButton?.visibility = View.VISIBLE
            else binding?.logInButton?.visibility = View.GONE
        })
        subscriptionViewModel.error.observe(this, Observer {})
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the user on each resume so the log-in button follows sign-in changes made
        // elsewhere.
        subscriptionViewModel.getCurrentMosaicUser()
    }

    fun updatePriceLabels(checked: Boolean) {
        val premiumSkuId: String
        // Example: with ids [a, b], checked shows closeTextResId, or trial_name_cont_to_trial when
        // that is null, and selects a. Unchecked shows titleResId and selects b. With one id, the
        // checkbox is hidden and that id is used whatever the checked state.
        when {
            trialSwitchViewModel.configurator.productIds.size == 1 -> {
                binding?.subscribeCheckBox?.visibility = View.GONE
                binding?.continueButtonText?.setText(trialSwitchViewModel.configurator.titleResId)
                premiumSkuId = trialSwitchViewModel.configurator.productIds[0]
            }
            checked -> {
                binding?.subscribeCheckBox?.visibility = View.VISIBLE
                binding?.continueButtonText?.setText(
                    trialSwitchViewModel.configurator.closeTextResId ?: R.string.trial_name_cont_to_trial
                )
                premiumSkuId = trialSwitchViewModel.configurator.productIds[0]
            }
            else -> {
                binding?.subscribeCheckBox?.visibility = View.VISIBLE
                binding?.continueButtonText?.setText(trialSwitchViewModel.configurator.titleResId)
                premiumSkuId = trialSwitchViewModel.configurator.productIds[1]
            }
        }
        // Looks up the selected product and shows its renewal text
        billingInfo?.productIds?.let {
            com.google.mlkit.vision.common.internal.c_2.b(premiumSkuId, it)
        }?.let { productDetails ->
            val periodLabel = com.bumptech.glide.AppUtils.getPeriodLabel(resources, com.bumptech.glide.AppUtils.getTrialCycleCount(productDetails))
            val offer = "${com.bumptech.glide.AppUtils.getOfferId(productDetails)}/$periodLabel"
            binding?.renewDescriptionTextView?.text = com.bumptech.glide.AppUtils.getRenewalMessage(productDetails, offer, resources)
        }
    }
}
