/*
 * Shows a subscription popup in which a free-trial checkbox picks between two products, and a
 * bottom sheet lists year, three-month and month plans. onCreate wires insets, views and observers
 * through the binding, so these steps do nothing unless onInflateLayout has already set it.
 * setOffers stores the offer list and attaches the purchase click handlers. The list also feeds
 * the price texts, which stay unset until it arrives. Every purchase reads
 * config.screenArgs.productIds by position: 0 is the trial product, 1 the non-trial product, and 2
 * to 4 are the three plans. A sign-in path through AuthActivity comes back in onActivityResult,
 * which routes the configured close action.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchWithPlan.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.brivirel.scanner.analytics.event.web.WebLoginTappedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.auth.AuthActivity
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForBottomPaddings
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForMarginLayoutParams
import com.brivirel.scanner.databinding.ActivityTrialSwitchPopupBinding
import com.brivirel.scanner.getpremium.OnCloseAction
import com.brivirel.scanner.getpremium.SubscriptionViewModel
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurationBaseOfferActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.Analytics
import unnamed.ArgsFactory
import unnamed.CloseActionRouter
import unnamed.CloseTrackingEvent
import unnamed.ImageLoader2
import unnamed.Offer
import unnamed.OfferConfigViewModel
import unnamed.OfferFormatter
import unnamed.OfferItem
import unnamed.OfferPriceUtils
import unnamed.StringFormatter
import unnamed.applyEdgeToEdge
import unnamed.findOffer
import unnamed.viewModel

@SuppressLint("SetTextI18n")
class TrialCheckPopupPlanActivity : DefaultConfigurationBaseOfferActivity<OfferConfigViewModel>() {

    /**
     * Null until onInflateLayout runs. Every view access goes through safe calls, so any step
     * before inflation is skipped without error.
     */
    private var binding: ActivityTrialSwitchPopupBinding? = null

    /**
     * Built from the intent extras through ArgsFactory; its screenArgs supply the product ids,
     * titles and close action used below.
     */
    private val configViewModel by viewModel<OfferConfigViewModel> { ArgsFactory.create(intent.extras) }

    override val config: OfferConfigViewModel
        get() = configViewModel

    /**
     * Stays null until setOffers; showSelectedPrice and bindPlanPrices return early while it is
     * null.
     */
    private var offers: Offer? = null

    /**
     * The order is significant: the button at position i buys productIds[i + 2], matching the
     * year, three-month, month order used in bindPlanPrices.
     */
    private val planButtonIds: List<Int> = listOf(
        R.id.subscribeYearView,
        R.id.subscribeThreeMonthView,
        R.id.subscribeMonthView
    )

    @IdRes
    private val oneYearValueId: Int = R.id.oneYearValueTextView

    @IdRes
    private val threeMonthValueId: Int = R.id.treeMonthValueTextView

    @IdRes
    private val monthValueId: Int = R.id.monthValueTextView

    private val subscriptionViewModel by viewModel<SubscriptionViewModel>()

    override fun onInflateLayout() {
        binding = ActivityTrialSwitchPopupBinding.inflate(layoutInflater)
        binding?.let {
            setContentView(it.root)
            it.closeBtn.setOnClickListener {
                closeScreen()
            }
            // Unlike closeBtn, skip logs a CloseTrackingEvent before closing.
            it.layoutPlan.skipBtn.setOnClickListener {
                Analytics.logEvent(CloseTrackingEvent())
                closeScreen()
            }
        }
    }

    private fun applyInsets() {
        binding?.run {
            constRoot.applyEdgeToEdge()
            featuresList.doOnApplyWindowInsetsForBottomPaddings()
            closeBtn.doOnApplyWindowInsetsForBottomPaddings()
            // Bottom margin is the starting margin plus the bottom system inset, for example 16 +
            // 48 = 64 px, which lifts the purchase container above the navigation bar.
            purchaseContainer.doOnApplyWindowInsetsForMarginLayoutParams { layoutParams, insets, initialMargins ->
                layoutParams.bottomMargin = initialMargins.bottom + insets.systemWindowInsetBottom
            }
            layoutPlan.content.doOnApplyWindowInsetsForAddingTopMargins()
        }
    }

    private fun observeViewModel() {
        // Runs on each user emission: the sign-in entry shows only when there is no user and
        // purchasing is allowed, otherwise it is removed from layout.
        subscriptionViewModel.user.observe(this) { user ->
            if (user == null && subscriptionViewModel.canPurchase) {
                binding?.constRoots?.isVisible = true
            } else {
                binding?.constRoots?.isGone = true
            }
        }

        subscriptionViewModel.authError.observe(this) {
            // Auth errors need no handling on this screen
        }
    }

    override fun setOffers(offers: Offer) {
        this.offers = offers
        // Handlers capture this offers argument rather than the field.
        planButtonIds.forEachIndexed { index, planButtonId ->
            findViewById<View>(planButtonId).setOnClickListener {
                // Shadows the loop index; for example, the three-month button at position 1 buys
                // productIds[3].
                val index = index + 2
                subscribeByProductId(offers, config.screenArgs.productIds[index])
            }
        }
        binding?.purchaseBtn?.setOnClickListener {
            // Same checked-to-index choice as updateTrialButton, so the product bought matches the
            // price shown.
            val index = if (isTrialChecked()) 0 else 1
            subscribeByProductId(offers, config.screenArgs.productIds[index])
        }
        // Rerun here because the call in onCreate ran before offers existed and could set only the
        // title.
        updateTrialButton(isTrialChecked())
        bindPlanPrices()
    }

    private fun isTrialChecked(): Boolean {
        // Treats a missing binding as unchecked.
        return binding?.freeTrialCheckBox?.isChecked == true
    }

    private fun setupViews() {
        binding?.imagePopup?.let {
            ImageLoader2.with(this).load(R.drawable.imgbgiphone).transition().into(it)
        }
        binding?.constRoots?.setOnClickListener {
            // The result comes back through onActivityResult, matched by AUTH_FOR_PREMIUM.
            startActivityForResult(Intent(this, AuthActivity::class.java), AUTH_FOR_PREMIUM)
            Analytics.logEvent(WebLoginTappedEvent(WebLoginTappedEvent.Source.Subscription))
        }
        binding?.freeTrialCheckBox?.let { checkBox ->
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    checkBox.setText(R.string.free_trial_enabled)
                } else {
                    checkBox.setText(R.string.free_trial_disabled)
                }
                // Keeps the purchase title and price in step with each toggle.
                updateTrialButton(isChecked)
            }
        }
        binding?.layoutPlan?.let { layoutPlan ->

            val behavior = BottomSheetBehavior.from(layoutPlan.containerPlan).apply {
                // Starts hidden; only a tap on textCardTrial opens it.
                state = BottomSheetBehavior.STATE_HIDDEN
            }

            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // States below STATE_DRAGGING in the library's numbering are ignored.
                    if (newState < BottomSheetBehavior.STATE_DRAGGING)
                        return

                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        // Dims the sheet container once it is fully open.
                        layoutPlan.containerPlan.setBackgroundColor(
                            ContextCompat.getColor(
                                this@TrialCheckPopupPlanActivity,
                                com.brivirel.scanner.core.ui.R.color.black_50
                            )
                        )
                    }

                    // 👇 إعادة ضبط إلى STATE_EXPANDED
                    bottomSheet.post {
                        // Posted so the change runs after this callback returns; as a result, any
                        // drag or settle that reaches this point ends with the sheet expanded
                        // again.
                        expandSheet(behavior)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                // 🌟 Method مستقلة لتكرار الفتح
                private fun expandSheet(behavior: BottomSheetBehavior<*>) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            })

            // OR keeps the existing paint flags and adds the underline.
            layoutPlan.skipBtn.paintFlags =
                layoutPlan.skipBtn.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
            binding?.textCardTrial?.setOnClickListener {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            layoutPlan.plan1.text = StringFormatter.concat("1 ", getString(R.string.year))
            // The quantity picks the plural form, and the same number fills the format argument.
            layoutPlan.plan2.text =
                resources.getQuantityString(R.plurals.month_count_plural, 3, 3)
            layoutPlan.plan3.text = resources.getQuantityString(R.plurals.month_count_plural, 1, 1)
        }
    }

    private fun updateTrialButton(isChecked: Boolean) {
        val productId = if (isChecked) {
            // Falls back to the built-in trial title when screenArgs gives none.
            binding?.purchaseTitle?.setText(
                config.screenArgs.trialTitleRes ?: R.string.trial_name_cont_to_trial
            )
            config.screenArgs.productIds[0]
        } else {
            binding?.purchaseTitle?.text = config.screenArgs.defaultTitle
            config.screenArgs.productIds[1]
        }
        showSelectedPrice(productId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyInsets()
        setupViews()
        // If offers is still null, showSelectedPrice returns early and only the title changes.
        updateTrialButton(isTrialChecked())
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the user on each resume, so returning from AuthActivity re-checks whether the
        // sign-in entry shows.
        subscriptionViewModel.loadCurrentMosaicUser()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AUTH_FOR_PREMIUM && resultCode == Activity.RESULT_OK) {
            // Missing data reads as false. Only a premium result combined with
            // StartAfterOnboardingSpot swaps the action; every other case keeps the configured
            // one.
            val closeAction = when {
                data?.getBooleanExtra(PREMIUM_USER_EXTRA, false) == true &&
                        config.screenArgs.closeAction == OnCloseAction.StartAfterOnboardingSpot -> {
                    OnCloseAction.StartMainScreenAndMarkOnboardingDone
                }

                else -> {
                    config.screenArgs.closeAction
                }
            }
            CloseActionRouter.route(this, closeAction) {
                // closeOffer is handed to the router as a lambda rather than called here.
                closeOffer()
            }
        }
    }

    private fun showSelectedPrice(productIdKey: String) {
        // Returns without changing the text when offers are absent or no item matches the key.
        val offers = offers?.offerItems ?: return
        val offer = offers.findOffer(productIdKey) ?: return

        val localPeriod = OfferFormatter.formatPeriod(offer, resources)
        // The id joins product and period, for example product "p1" and period "month" give
        // "p1/month".
        val itemId = offer.productId + "/" + localPeriod
        binding?.subscriptionPrice?.text =
            OfferFormatter.formatPriceWithPeriod(offer, itemId, resources)
    }

    private fun bindPlanPrices() {
        val offers = offers?.offerItems ?: return
        val screenArgs = config.screenArgs
        val productIds = screenArgs.productIds
        // Assumes productIds has at least five entries; the indices match the planButtonIds
        // mapping.
        bindPlanPrice(offers, productIds[2], oneYearValueId)
        bindPlanPrice(offers, productIds[3], threeMonthValueId)
        bindPlanPrice(offers, productIds[4], monthValueId)
    }

    private fun bindPlanPrice(
        offers: List<OfferItem>,
        productIdKey: String,
        @IdRes valueViewId: Int
    ) {
        val offer = offers.findOffer(productIdKey) ?: return
        // Leaves the text unchanged when the view is missing; an unmatched product returns
        // earlier.
        findViewById<TextView>(valueViewId)?.text = OfferPriceUtils.formatPrice(resources, offer)
    }

    companion object {
        /**
         * Request code pairing the AuthActivity launch with its result.
         */
        private const val AUTH_FOR_PREMIUM = 15

        /**
         * Boolean extra read from the auth result to decide the close action.
         */
        const val PREMIUM_USER_EXTRA: String = "PREMIUM_USER_EXTRA"
    }
}
