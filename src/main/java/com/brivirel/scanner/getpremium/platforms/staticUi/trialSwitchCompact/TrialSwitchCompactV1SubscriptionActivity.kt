/*
 * Shows a compact paywall that slides up, with a switch that chooses between two products of the
 * configured offer. initOffer makes the window transparent and inflates the binding. onCreate then
 * sets up insets, the switch, the login button and the user observer. handlePurchase stores the
 * offer and wires the continue button. updatePriceText reads the switch and that stored offer to
 * pick the button label and the renewal text. A successful login result picks a close action and
 * leaves the screen.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.brivirel.billing.client.billing.SubsSkuLists
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForMarginLayoutParams
import com.brivirel.scanner.databinding.ActivityTrialSwitchCompactSubscriptionBinding
import com.brivirel.scanner.documents.utils.handleOnCloseAction
import com.brivirel.scanner.getpremium.OnCloseAction
import com.brivirel.scanner.getpremium.SubscriptionViewModel
import com.brivirel.scanner.getpremium.configuration.BaseOfferActivity
import com.google.mlkit.vision.common.internal.c_2
import app.listeners.ClickDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrialSwitchCompactV1SubscriptionActivity : BaseOfferActivity() {

    /**
     * Created in initOffer. Null-safe access makes every earlier use do nothing.
     */
    private var binding: ActivityTrialSwitchCompactSubscriptionBinding? = null
    /**
     * Set by handlePurchase. While it is null, updatePriceText changes only the button label.
     */
    private var offer: SubsSkuLists? = null

    private val offerViewModel: TrialSwitchCompactV1Subscription by viewModel { parametersOf(intent.extras) }

    override fun getViewModel(): TrialSwitchCompactV1Subscription = offerViewModel

    private val subscriptionViewModel: SubscriptionViewModel by viewModel()

    override fun handlePurchase(offer: SubsSkuLists) {
        this.offer = offer
        binding?.continueButton?.setOnClickListener(ClickDispatcher(this, offer, 15))
        // Refreshes the text now, because the renewal text could not be filled before the offer
        // was known.
        updatePriceText(isAgreementChecked())
    }

    override fun finish() {
        // Removes the dim backdrop set in onEnterAnimationComplete, so it does not stay visible
        // during the exit animation.
        binding?.rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        super.finish()
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    override fun initOffer() {
        // API level 26 is skipped. On every other level the screen is locked to portrait.
        if (Build.VERSION.SDK_INT != 26) requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        binding = ActivityTrialSwitchCompactSubscriptionBinding.inflate(layoutInflater)
        binding?.let {
            setContentView(it.rootLayout)
            it.closeView.setOnClickListener(
                SubscriptionClickListener(
                    this,
                    0
                )
            )
        }
    }

    /**
     * When isTrial is true, this uses the first configured product id and the close text, or its
     * fallback. When false, it uses the second id and the title. productIds must have at least two
     * entries; for example, a checked switch gives productIds[0].
     */
    fun updatePriceText(isTrial: Boolean) {
        val productId: String
        if (isTrial) {
            binding?.continueButtonText?.setText(
                viewModel.configurator.closeTextResId
                    ?: R.string.trial_name_cont_to_trial
            )
            productId = viewModel.configurator.productIds[0]
        } else {
            binding?.continueButtonText?.setText(viewModel.configurator.titleResId)
            productId = viewModel.configurator.productIds[1]
        }
        // If there is no stored offer, or the call below yields null, the renewal text keeps its
        // previous value.
        offer?.productIds?.let {
            c_2.b(productId, it)
                ?.let { skuDetail ->
                    val trialPeriodLabel =
                        com.bumptech.glide.AppUtils.getPeriodLabel(resources, com.bumptech.glide.AppUtils.getTrialCycleCount(skuDetail))
                    // Joined as "<offer id value>/<period label>" and passed to the renewal
                    // message.
                    val currentPrice =
                        "${com.bumptech.glide.AppUtils.getOfferId(skuDetail)}/$trialPeriodLabel"
                    binding?.renewDescriptionTextView?.setText(
                        com.bumptech.glide.AppUtils.getRenewalMessage(
                            skuDetail,
                            currentPrice,
                            resources
                        )
                    )
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 15 is the request code used when the login button launches the auth activity. Other
        // requests and results that are not OK are ignored.
        if (requestCode == 15 && resultCode == RESULT_OK) {
            val closeAction: OnCloseAction =
                if (data != null && data.getBooleanExtra("PREMIUM_USER_EXTRA", false)) {
                    // A premium user who arrived from onboarding goes to the main screen with
                    // onboarding marked done. Every other case keeps the configured action.
                    if (viewModel.configurator.closeAction === OnCloseAction.StartAfterOnboardingSpot) {
                        OnCloseAction.StartMainScreenAndMarkOnboardingDone
                    } else {
                        viewModel.configurator.closeAction
                    }
                } else {
                    viewModel.configurator.closeAction
                }
            handleOnCloseAction(closeAction) {
                closeScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        super.onCreate(savedInstanceState)
        // Runs only if initOffer has already inflated the binding during super.onCreate. Otherwise
        // this block and the wiring below do nothing.
        binding?.let {
            androidx.core.view.ViewCompat.requestApplyInsets(it.rootLayout)
            // The top margin becomes the system top inset plus the layout's initial margin; for
            // example, 24 + 8 = 32 px.
            it.rootConstraintLayout.doOnApplyWindowInsetsForMarginLayoutParams(false) { marginParams, insets, initialState ->
                marginParams.topMargin = insets.systemWindowInsetTop + initialState.top
            }
            it.bottomView.doOnApplyWindowInsetsForMarginLayoutParams(false) { marginParams, insets, initialState ->
                marginParams.bottomMargin = insets.systemWindowInsetBottom + initialState.bottom
            }
        }
        // Toggling the switch relabels the button and swaps the product between index 0 and index
        // 1.
        binding?.subscribeCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            updatePriceText(
                isChecked
            )
        }
        binding?.logInButton?.setOnClickListener(
            SubscriptionClickListener(
                this,
                1
            )
        )
        binding?.fullAccessTextView?.setText(R.string.all_features_no_limits)
        updatePriceText(isAgreementChecked())
        // The login button shows only when there is no signed-in user and the web-login test flag
        // is on.
        subscriptionViewModel.user.observe(this, Observer { mosaicUser ->
            val isLogInButtonVisible =
                mosaicUser == null && subscriptionViewModel.abTest.value.enableWebLogin
            if (isLogInButtonVisible) {
                binding?.logInButton?.visibility =
                    View.VISIBLE
            } else {
                binding?.logInButton?.visibility =
                    View.GONE
            }
        })
        subscriptionViewModel.error.observe(
            this,
            Observer { exception: Throwable? ->
            })
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        // Dims the backdrop only after the slide-in ends. finish resets it to transparent.
        binding?.rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.black_50))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the login screen asks for the current user
        // again.
        subscriptionViewModel.getCurrentMosaicUser()
    }

    /**
     * False when the binding is not inflated yet. True selects the trial product in
     * updatePriceText.
     */
    fun isAgreementChecked() = binding?.subscribeCheckBox?.isChecked == true
}
