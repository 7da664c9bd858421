/*
 * Shows a subscription offer on a transparent window that slides up, dims its backdrop after the
 * enter animation and clears it on finish. initOffer inflates the binding and wires the close
 * button; handlePurchase stores the purchase lists, wires the continue button and refreshes the
 * labels. updateTrialLabels turns the checkbox state into a button text and one of two product
 * ids, and fills the renewal text only once lists are stored.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.limit

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.callbacks.ConsentUtils
import app.listeners.ClickDispatcher
import app.banner.ui.DispatchClickListener
import app.dispatch.CheckedChangeListener
import com.brivirel.billing.client.billing.SubsSkuLists
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForMarginLayoutParams
import com.brivirel.scanner.camera.multiscan.UiUpdateObserver
import com.brivirel.scanner.databinding.ActivityFileLimitSubBinding
import com.brivirel.scanner.getpremium.configuration.BaseOfferActivity
import com.google.mlkit.vision.common.internal.c_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FileLimitSubscriptionActivity : BaseOfferActivity() {

    private val viewModelLazy: Lazy<FileLimitSubscriptionViewModel> = viewModel {
        parametersOf(intent.extras)
    }

    override fun getViewModel(): FileLimitSubscriptionViewModel = viewModelLazy.value

    var binding: ActivityFileLimitSubBinding? = null
    private var billingPurchases: SubsSkuLists? = null

    override fun initOffer() {
        // Android 8.0 rejects a fixed orientation on translucent activities, so the portrait lock
        // is skipped on that level only.
        if (SDK_INT != Build.VERSION_CODES.O) requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        // A transparent window lets the screen below show while this one slides in.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)

        val binding = ActivityFileLimitSubBinding
            .inflate(layoutInflater)
            .also { this.binding = it }
        setContentView(binding.root)
        // The close button works before products load, while the continue button waits for
        // handlePurchase.
        binding.closeView.setOnClickListener(DispatchClickListener(this, 13))
    }

    override fun handlePurchase(billingPurchases: SubsSkuLists) {
        // Kept so later label updates can find the selected product among these lists.
        this.billingPurchases = billingPurchases
        // The continue button gets its listener only once the purchase lists are known.
        binding?.continueBtn?.setOnClickListener(ClickDispatcher(this, billingPurchases, 13))
        // Repeated now that products are known, so the renewal text gets filled.
        updateTrialLabels(isCheckboxChecked())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        super.onCreate(savedInstanceState)
        binding?.apply {
            androidx.core.view.ViewCompat.requestApplyInsets(rootFrameLayout)
            // Pushes the logo below the top system inset: with a 24 px inset and 8 px padding,
            // topMargin becomes 32.
            spaceLogoView.doOnApplyWindowInsetsForMarginLayoutParams(false) { p, insets, padding ->
                p.topMargin = insets.systemWindowInsetTop + padding.top
            }
            rootConstraintLayout.doOnApplyWindowInsetsForMarginLayoutParams(false) { p, insets, padding ->
                p.bottomMargin = insets.systemWindowInsetBottom + padding.bottom
            }
        }
        binding?.subscribeCheckTextView?.setOnCheckedChangeListener(CheckedChangeListener(this, 3))
        // Sets the button text from the initial checkbox state; the renewal text stays unset until
        // handlePurchase supplies purchase lists.
        updateTrialLabels(isCheckboxChecked())
        viewModel.trialData.observe(this, UiUpdateObserver(this, 6))
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        // Dims the backdrop only after the slide-in ends, so the animation runs over a clear
        // window.
        binding?.rootFrameLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.black_50))
    }

    override fun finish() {
        // Clears the dim first so the slide-out does not carry a dark backdrop.
        binding?.rootFrameLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        super.finish()
        // Called after super.finish, where Android applies it as the closing transition.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    fun isCheckboxChecked() = binding?.subscribeCheckTextView?.isChecked == true

    /**
     * A checked box selects productIds[0], an unchecked one productIds[1], so at least two ids
     * are needed.
     */
    fun updateTrialLabels(isTrialOn: Boolean) {
        val selectedProductId: String
        if (isTrialOn) {
            binding?.continueBtnText?.setText(
                viewModel.configurator.closeTextResId ?: R.string.trial_name_cont_to_trial
            )
            selectedProductId = viewModel.configurator.productIds[0]
        } else {
            binding?.continueBtnText?.setText(viewModel.configurator.titleResId)
            selectedProductId = viewModel.configurator.productIds[1]
        }
        // Nothing below runs before handlePurchase stores the lists, or when the lookup for the
        // selected id yields null.
        billingPurchases?.productIds?.let { products ->
            c_2.b(selectedProductId, products)?.let { product ->
                val labelId = com.bumptech.glide.AppUtils.getPeriodLabel(
                    resources,
                    com.bumptech.glide.AppUtils.getTrialCycleCount(product)
                )
                val id = com.bumptech.glide.AppUtils.getOfferId(product)
                // Joins the offer id, a slash and the period label of the trial-cycle count into
                // one string for the renewal message.
                val joinThree = ConsentUtils.joinThree(id, "/", labelId)
                binding?.renewDescriptionTextView?.text = com.bumptech.glide.AppUtils.getRenewalMessage(product, joinThree, resources)
            }
        }
    }
}
