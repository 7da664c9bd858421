/*
 * A subscription offer screen where a checkbox picks between a trial and a no-trial product for
 * the main button, and a hidden bottom sheet offers three other plans. Product ids come from the
 * screen config by position: 0 is trial, 1 is no-trial, and 2 to 4 are year, three-month and
 * month. onCreate sets insets, views, the initial trial state and the user observer.
 * onOffersLoaded later stores the offers, wires the purchase clicks and fills in prices. Every
 * view access goes through the nullable binding, so calls made before inflateContentView do
 * nothing.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchWithPlan

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.brivirel.scanner.analytics.event.web.WebLoginTappedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.auth.AuthActivity
import com.brivirel.scanner.basescanner.utils.fitBottomPadding
import com.brivirel.scanner.basescanner.utils.fitInsetsPadding
import com.brivirel.scanner.basescanner.utils.fitMargins
import com.brivirel.scanner.databinding.ActivityTrialSwitchBinding
import com.brivirel.scanner.getpremium.OnCloseAction
import com.brivirel.scanner.getpremium.SubscriptionViewModel
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurationBaseOfferActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

import unnamed.Analytics
import unnamed.CloseActionRouter
import unnamed.CloseTrackingEvent
import unnamed.DisplayUtils
import unnamed.ImageLoader
import unnamed.Offer2
import unnamed.OfferFormatter
import unnamed.OfferItem
import unnamed.OfferPriceUtils
import unnamed.StaticOfferViewModel
import unnamed.ViewModelCreationScope
import unnamed.ViewModelLazyFactory
import unnamed.fitTopPadding

abstract class BaseTrialCheckPlanActivity : DefaultConfigurationBaseOfferActivity<StaticOfferViewModel>() {

    /**
     * Set only by inflateContentView; null until then.
     */
    var binding: ActivityTrialSwitchBinding? = null
    /**
     * Stored by onOffersLoaded; until then the price setters return without changing any text.
     */
    var offerData: Offer2? = null

    /**
     * The lazy delegate is not synchronized, so it relies on access from the main thread only.
     */
    private val viewModel: SubscriptionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelLazyFactory.resolveViewModel(
            this,
            null,
            SubscriptionViewModel::class,
            { ViewModelCreationScope.from(this, this) },
            null,
        )
    }

    /**
     * The order is meaningful: the view at index i buys productIds()[i + 2], so year maps to 2,
     * three-month to 3 and month to 4, matching updateOfferPrices.
     */
    val subscribeViewIds: List<Int> = listOf(
        R.id.subscribeYearView,
        R.id.subscribeThreeMonthView,
        R.id.subscribeMonthView,
    )

    /**
     * Mutable so that the price targets used by updateOfferPrices can point at other text views.
     */
    @IdRes
    var oneYearValueViewId: Int = R.id.oneYearValueTextView

    @IdRes
    var threeMonthValueViewId: Int = R.id.treeMonthValueTextView

    @IdRes
    var monthValueViewId: Int = R.id.monthValueTextView

    /**
     * Decides whether the top close button can be used at all.
     */
    abstract fun isTrialAvailable(): Boolean

    override fun inflateContentView() {
        binding = ActivityTrialSwitchBinding.inflate(layoutInflater)
        binding?.let { b ->
            setContentView(b.root)

            if (isTrialAvailable()) {
                b.closeButton.isEnabled = true
                b.closeButton.isVisible = true
            } else {
                b.closeButton.isEnabled = false
                // isInvisible hides the button but keeps its layout space, so the screen does not
                // shift.
                b.closeButton.isInvisible = true
            }

            b.closeButton.setOnClickListener { onCloseClicked() }
            // Unlike the top close button, the sheet's close text also sends a close tracking
            // event before closing.
            b.planLayout.closeTextView.setOnClickListener {
                Analytics.track(CloseTrackingEvent())
                onCloseClicked()
            }
        }
    }

    fun isTrialChecked(): Boolean {
        // A missing binding counts as unchecked, which selects the no-trial product at index 1.
        return binding?.trialCheckBox?.isChecked == true
    }

    /**
     * Setup WindowInsets for dynamic UI elements
     */
    fun applyInsets() {
        binding?.let { b ->
            b.topLayout.fitTopPadding()

            b.bottomLayout.fitBottomPadding()
            b.closeButton.fitBottomPadding()
            // Adds the bottom inset to the margin captured at setup: for example, 16 px initial
            // plus a 48 px inset gives 64 px.
            b.subscribeLayout.fitMargins(
                onInset = { params, insets, initialMargins ->
                    params.bottomMargin = initialMargins.bottom + insets.systemWindowInsetBottom
                },
            )

            b.planLayout.plansLayout.fitInsetsPadding()
            b.planLayout.plansFooterLayout.fitBottomPadding()
        }
    }

    fun observeViewModel() {
        // Visibility is recomputed on every user emission, with canPurchase read at that moment.
        subscriptionViewModel().user.observe(this) {
            if (it == null && subscriptionViewModel().canPurchase()) {
                binding?.webLoginButton?.isVisible = true
            } else {
                binding?.webLoginButton?.isVisible = false
            }
        }

        subscriptionViewModel().authError.observe(this) {
        }
    }

    override fun onOffersLoaded(offers: Offer2) {
        offerData = offers

        // Plan views use the product ids that follow the trial and no-trial ones
        subscribeViewIds.forEachIndexed { i, id ->
            findViewById<View>(id).setOnClickListener {
                subscribeByProductId(offers, screenViewModel().screenConfig().productIds()[i + 2])
            }
        }

        binding?.subscribeButton?.setOnClickListener {
            // Checked uses the trial product at index 0; unchecked uses index 1.
            val id = if (isTrialChecked()) 0 else 1
            subscribeByProductId(offers, screenViewModel().screenConfig().productIds()[id])
        }

        // These run again here because the calls in onCreate happened while offerData was still
        // null, so no price was set then.
        updateTrialState(isTrialChecked = isTrialChecked())
        updateOfferPrices()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_LOGIN -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A premium user who signs in from the onboarding spot goes straight to the main screen
                    val wasPremium = data?.getBooleanExtra("PREMIUM_USER_EXTRA", false) ?: false

                    // Runs only on RESULT_OK; a cancelled login leaves the screen open. closeOffer
                    // is passed as the callback for the route.
                    CloseActionRouter.route(
                        this@BaseTrialCheckPlanActivity,
                        if (wasPremium && screenViewModel().screenConfig().onCloseAction() == OnCloseAction.StartAfterOnboardingSpot) {
                            OnCloseAction.StartMainScreenAndMarkOnboardingDone
                        } else {
                            screenViewModel().screenConfig().onCloseAction()
                        },
                    ) {
                        closeOffer()
                    }
                }
            }
        }
    }

    fun subscriptionViewModel(): SubscriptionViewModel = viewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyInsets()
        setupViews()
        updateTrialState(isTrialChecked())
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The user reloads on every resume, so returning from login refreshes the web login button
        // through the observer.
        subscriptionViewModel().loadCurrentMosaicUser()
    }

    fun updateTrialState(isTrialChecked: Boolean) {
        val sourceId = if (isTrialChecked) {
            // Falls back to the built-in trial string when the config supplies no trial title.
            binding?.subscribeTitleTextView?.setText(screenViewModel().screenConfig().trialButtonTitle() ?: R.string.trial_name_cont_to_trial)
            0
        } else {
            binding?.subscribeTitleTextView?.setText(screenViewModel().screenConfig().buttonTitle())
            1
        }
        // Passes the same 0/1 index used by the subscribe button, so the shown price matches the
        // product that will be bought.
        setMainPriceText(screenViewModel().screenConfig().productIds()[sourceId])
    }

    fun setMainPriceText(productId: String) {
        // Does nothing if offers are not loaded, the item list is null or no item matches
        // productId.
        offerData?.let { offers ->
            offers.offerItems()?.let { itemInfo ->
                OfferPriceUtils.findItem(
                    items = itemInfo,
                    productId = productId,
                )?.also { item ->
                    val pricePerMonth = OfferFormatter.periodText(item, resources)
                    // For example, a price of "9.99" and a period text of "mo" give "9.99/mo".
                    // This string is passed to priceText as the original price.
                    val originalPrice = "${item.price()}/$pricePerMonth"
                    binding?.priceTextView?.text = OfferFormatter.priceText(
                        item = item,
                        originalPrice = originalPrice,
                        resources = resources,
                    )
                }
            }
        }
    }

    fun setupViews() {
        binding?.backgroundImageView?.let { imageView ->
            ImageLoader.with(this)
                .load(R.drawable.imgbgiphone)
                .applyDefaults()
                .into(imageView)
        }

        binding?.webLoginButton?.setOnClickListener {
            startActivityForResult(Intent(this, AuthActivity::class.java), REQUEST_CODE_LOGIN)
            Analytics.track(WebLoginTappedEvent(WebLoginTappedEvent.Source.Subscription))
        }

        // Each toggle updates the checkbox label and reruns updateTrialState, which swaps the
        // button title and the main price.
        binding?.trialCheckBox?.setOnCheckedChangeListener { checkBox, isChecked ->
            if (isChecked) {
                checkBox.setText(R.string.free_trial_enabled)
            } else {
                checkBox.setText(R.string.free_trial_disabled)
            }
            updateTrialState(isChecked)
        }

        binding?.planLayout?.let { b ->
            val bottomSheetBehavior = BottomSheetBehavior.from(b.bottomSheet)
            // The plans sheet starts hidden; in the code shown, only the all-plans text expands
            // it.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

            b.closeTextView.apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            binding?.allPlansTextView?.setOnClickListener {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                // While the sheet expands, the main content slides up by bottomSheetOffset over
                // 500 ms.
                binding?.contentLayout?.animate()?.setDuration(500)?.translationY(-DisplayUtils.bottomSheetOffset(this))
            }
            // The year title is built as "1 " plus the year string. The month titles use the
            // plural resource with the same number as both quantity and format argument.
            b.yearTitleTextView.text = "1 ".plus(getString(R.string.year))
            b.threeMonthTitleTextView.text = resources.getQuantityString(R.plurals.month_count_plural, 3, 3)
            b.monthTitleTextView.text = resources.getQuantityString(R.plurals.month_count_plural, 1, 1)
        }
    }

    fun updateOfferPrices() {
        offerData?.let { offers ->
            offers.offerItems()?.let {
                // The config must hold at least five product ids, or the indexing below throws.
                val ids = screenViewModel().screenConfig().productIds()
                setPriceText(it, ids[2], oneYearValueViewId)
                setPriceText(it, ids[3], threeMonthValueViewId)
                setPriceText(it, ids[4], monthValueViewId)
            }
        }
    }

    fun setPriceText(
        items: List<OfferItem>,
        productId: String,
        @IdRes viewId: Int,
    ) {
        // If no item matches, or the view id is not found, the text is left unchanged.
        OfferPriceUtils
            .findItem(items, productId)
            ?.let { item ->
                findViewById<TextView>(viewId)?.setText(OfferPriceUtils.formatPrice(resources, item))
            }
    }

    companion object {
        /**
         * Links the login launched by webLoginButton to its branch in onActivityResult.
         */
        private const val REQUEST_CODE_LOGIN = 15
    }
}
