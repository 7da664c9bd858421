/*
 * Runs the premium subscription screen: it fills three plan views (month, three months, year) and
 * a two-colour title, and shows price, saving and struck-through price labels built from the view
 * model's SkuDetails streams. Each plan view is tagged with its SubscriptionPlan and given a
 * PlanClickListener. Matching deep links and startPurchase both reach purchase, which needs the
 * PurchaseSource. That source comes from the launching intent, from saved state, or from
 * onNewIntent. The companion's bind methods act on a passed activity through the cached findView.
 * Billing purchase states are subscribed in each onStart, and the subscription is handed to
 * disposables.
 */
package com.brivirel.scanner.getpremium

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.anjlab.android.iab.v3.SkuDetails
import org.koin.android.ext.android.get
import unnamed.AnalyticsScreenTracker
import unnamed.BaseActivity
import unnamed.BillingManager
import unnamed.CloseClickListener
import unnamed.EventBus
import unnamed.MonthlyPriceObserver
import unnamed.PlanClickListener
import unnamed.PriceSelector
import unnamed.PriceUtils
import unnamed.PurchaseEvent
import unnamed.PurchaseEventType
import unnamed.PurchaseParams
import unnamed.PurchaseSource
import unnamed.PurchaseStateObserver
import unnamed.PurchaseType
import unnamed.SourceEvent
import unnamed.SubscriptionPlan
import unnamed.ThreeMonthsPriceObserver
import unnamed.ViewFinder
import unnamed.ViewIds
import unnamed.YearPriceObserver
import unnamed.lpy
import unnamed.lqz
import unnamed.nej
import unnamed.sh
import unnamed.zip

class GetPremiumActivity : BaseActivity(), ViewFinder {

    companion object {
        /**
         * A null skuDetails gives def. A period with neither 'M' nor 'Y' gives 0, not def. 'M' is
         * tested first, so a period containing both is not multiplied by 12. A
         * NumberFormatException is passed to nej.do__4 and also falls back to def.
         */
        private fun getPeriodMonths(skuDetails: SkuDetails?, def: Int): Int {
            return try {
                skuDetails?.run {
                    when {
                        subscriptionPeriod.contains('M') -> PriceUtils.parseMonths(subscriptionPeriod)
                        subscriptionPeriod.contains('Y') -> PriceUtils.parseMonths(subscriptionPeriod) * 12
                        else -> 0
                    }
                } ?: def
            } catch (e: NumberFormatException) {
                nej.do__4(e)
                def
            }
        }

        /**
         * Returns the whole-percent saving of the plan's per-month price against the monthly plan,
         * or -1 when either details object is missing or a price fails to parse. For example, 3.0
         * per month against 4.0 gives (1 - 0.75) * 100 = 25. toInt truncates toward zero, so 40.08
         * becomes 40. A plan dearer per month gives a negative value.
         */
        private fun calculateDiscountPercent(planSkuDetails: SkuDetails?, monthSkuDetails: SkuDetails?): Int {
            if (planSkuDetails == null || monthSkuDetails == null) {
                return -1
            } else {
                try {
                    val planPriceValue = PriceUtils.getPriceForMonth(planSkuDetails)
                    val monthPriceValue = PriceUtils.getPriceForMonth(monthSkuDetails)
                    return ((1.0 - planPriceValue / monthPriceValue) * 100.0).toInt()
                } catch (e: NumberFormatException) {
                    return -1
                }

            }
        }

        @JvmStatic
        fun startPurchase(activity: GetPremiumActivity, plan: SubscriptionPlan) {
            activity.purchase(plan)
        }

        @JvmStatic
        fun bindMonthlyPrice(activity: GetPremiumActivity, skuDetails: SkuDetails?) {
            if (skuDetails != null) {
                (activity.findView(ViewIds.subscriptionMonthPriceView) as TextView).text = activity.getString(2131624267, skuDetails.priceText)
                activity.findView(ViewIds.subscriptionMonthPriceView)!!.visibility = View.VISIBLE
            } else {
                activity.findView(ViewIds.subscriptionMonthPriceView)!!.visibility = View.GONE
                (activity.findView(ViewIds.subscriptionMonthPriceView) as TextView).text = null
            }

            if (skuDetails != null) {
                (activity.findView(ViewIds.saveMonthlyView) as TextView).text = activity.getString(2131624273, skuDetails.priceText)
                activity.findView(ViewIds.saveMonthlyView)!!.visibility = View.VISIBLE
            } else {
                activity.findView(ViewIds.saveMonthlyView)!!.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bind3MonthsPlan(activity: GetPremiumActivity, skuDetails: SkuDetails?) {
            val periodMonths = getPeriodMonths(skuDetails, 3)
            activity.bindPlanView(activity.findView(ViewIds.subscription3MonthsView)!!, skuDetails, periodMonths)
        }

        @JvmStatic
        fun bindYearPlan(activity: GetPremiumActivity, skuDetails: SkuDetails?) {
            val periodMonths = getPeriodMonths(skuDetails, 12)
            activity.bindPlanView(activity.findView(ViewIds.subscriptionYearView)!!, skuDetails, periodMonths)
        }
    }

    private val viewModel: GetPremiumViewModel = get()
    private val billingManager: BillingManager = get()

    private val disposables = lpy()
    /**
     * Every purchase needs this value. It is kept across recreation through onSaveInstanceState.
     */
    private var source: PurchaseSource? = null
    /**
     * Created lazily on the first findView call.
     */
    private var viewCache: MutableMap<Int, View>? = null

    override val isPremiumDisabled: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fun handleSourceString(intent: Intent?): PurchaseSource? {
            val sourceStr = intent?.getSerializableExtra("source") as PurchaseSource?
            if (sourceStr != null) {
                EventBus.post(SourceEvent(sourceStr))
            }
            return sourceStr
        }

        fun checkForDeepLinkAction(intent: Intent?) {
            intent?.data?.toString()?.let { handleDeepLink(it) }
        }

        // The source is read from the intent, and a deep link acted on, only on first creation. On
        // recreation the source comes back from the bundle, so the SourceEvent and any deep-link
        // purchase are not repeated.
        if (savedInstanceState == null) {
            source = handleSourceString(intent)
            checkForDeepLinkAction(intent)
        } else {
            source = savedInstanceState.getSerializable("source") as PurchaseSource?
        }

        setContentView(2131427357)

        (findView(ViewIds.closeView) as ImageButton).setOnClickListener(CloseClickListener)
        findView(ViewIds.subscriptionMonthView)!!.apply {
            tag = SubscriptionPlan.MONTH
            setOnClickListener(PlanClickListener(this@GetPremiumActivity))
        }
        findView(ViewIds.subscription3MonthsView)!!.apply {
            tag = SubscriptionPlan.THREE_MONTH
            setOnClickListener(PlanClickListener(this@GetPremiumActivity))
        }
        findView(ViewIds.subscriptionYearView)!!.apply {
            tag = SubscriptionPlan.YEAR
            setOnClickListener(PlanClickListener(this@GetPremiumActivity))
        }

        // "GET" in white, then "PREMIUM" in the accent colour
        val goPremiumTitle = SpannableStringBuilder()
        var spanStart = goPremiumTitle.length
        goPremiumTitle.append(getString(2131624274 /* R.string.subs_title_get */).toUpperCase())
        // With INCLUSIVE_EXCLUSIVE, text appended at a span's end stays outside it. So the space
        // after "GET" (span 0–3) is not white, and "PREMIUM" takes its own span from 4 to 11.
        goPremiumTitle.setSpan(ForegroundColorSpan(Color.WHITE), spanStart, goPremiumTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        goPremiumTitle.append(' ')
        val premiumColorSpan = ForegroundColorSpan(sh.for__2(this, 2131099808))
        spanStart = goPremiumTitle.length
        goPremiumTitle.append(getString(2131624275 /* R.string.subs_title_premium */).toUpperCase())
        goPremiumTitle.setSpan(premiumColorSpan, spanStart, goPremiumTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        (findView(ViewIds.subsGoPremiumView) as TextView).text = goPremiumTitle

        viewModel.monthSkuDetails.do__7(this, MonthlyPriceObserver(this))
        // The three-month and year streams are combined with the month stream, because
        // bindPlanView compares each plan against the current month details.
        viewModel.threeMonthsSkuDetails.zip(viewModel.monthSkuDetails, PriceSelector).do__7(this, ThreeMonthsPriceObserver(this))
        viewModel.yearSkuDetails.zip(viewModel.monthSkuDetails, PriceSelector).do__7(this, YearPriceObserver(this))
    }


    override fun onResume() {
        super.onResume()
        AnalyticsScreenTracker.startScreen("GetPremium")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsScreenTracker.endScreen("GetPremium")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Unlike onCreate, the source is replaced even when the new intent carries none. It can
        // therefore become null, and later purchase calls are then refused.
        val newSource = intent.getSerializableExtra("source") as PurchaseSource?
        if (newSource != null) {
            EventBus.post(SourceEvent(newSource))
        }
        source = newSource
        intent.data?.toString()?.let { handleDeepLink(it) }
    }

    private fun handleDeepLink(deepLinkData: String) {
        // Only these three exact strings start a purchase. Anything else, including extra query
        // text, falls to the else branch and is logged only when nej.do__7() is above zero.
        when (deepLinkData) {
            "pdfscannerfree://buy_subs_1" -> purchase(SubscriptionPlan.MONTH)
            "pdfscannerfree://buy_subs_2" -> purchase(SubscriptionPlan.THREE_MONTH)
            "pdfscannerfree://buy_subs_3" -> purchase(SubscriptionPlan.YEAR)
            else -> if (nej.do__7() > 0) { nej.try_("Unhandled deep link \'$deepLinkData\'") }

        }
    }

    private fun purchase(plan: SubscriptionPlan) {
        // Without a source nothing is bought and no event is posted. The PurchaseEvent is posted
        // after the billing call has been made.
        if (source != null) {
            val params = PurchaseParams(type = PurchaseType.Default, source = source as PurchaseSource)
            billingManager.purchase(this, plan, params)
            EventBus.post(PurchaseEvent(PurchaseEventType.Default, plan.sku, source as PurchaseSource))
        } else if (nej.do__7() > 0) {
            nej.try_("Can't purchase. 'source' is null")
        }
    }

    override fun onStart() {
        super.onStart()
        // A new subscription is created on every onStart and passed to disposables. onStop then
        // calls disposables.for__3 each time.
        val subscribe = billingManager.purchaseStates
                .do__11(PurchaseStateObserver(this), lqz.for__2, lqz.if__2, lqz.if__2())
        disposables.do__2(subscribe)
    }

    override fun onStop() {
        super.onStop()
        disposables.for__3()
    }

    private fun bindPlanView(planView: View, skuDetails: SkuDetails?, periodMonths: Int) {
        // A percent of 0 or less, including -1 for missing data, hides the save label.
        val percent = calculateDiscountPercent(skuDetails, viewModel.monthSkuDetails.do__11())
        if (percent > 0) {
            with(planView.findViewById<TextView>(ViewIds.saveView)) {
                text = getString(2131624272, percent)
            }
            planView.findViewById<TextView>(ViewIds.saveView).visibility = View.VISIBLE
        } else {
            planView.findViewById<TextView>(ViewIds.saveView).visibility = View.GONE
        }

        planView.findViewById<TextView>(ViewIds.durationView).text = getString(2131624266, periodMonths)

        // Without details, the price falls back to a fixed string resource and the struck-through
        // label is hidden.
        if (skuDetails != null) {
            planView.findViewById<TextView>(ViewIds.priceView).text = skuDetails.priceText
            try {
                // Currency part of the price text followed by the price raised back by the saved percent
                val strikedPrice = (skuDetails.priceText.replace("[.,0-9]+".toRegex(), "") + "%.2f").format(skuDetails.for__2 * (percent + 100) / 100.0)
                planView.findViewById<TextView>(ViewIds.discountView).apply {
                    text = SpannableString(strikedPrice).apply { setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
                }
                planView.findViewById<TextView>(ViewIds.discountView).visibility = View.VISIBLE
            } catch (e: NumberFormatException) {
                planView.findViewById<TextView>(ViewIds.discountView).visibility = View.GONE
            }

        } else {
            planView.findViewById<TextView>(ViewIds.discountView).visibility = View.GONE
            planView.findViewById<TextView>(ViewIds.priceView).setText(2131623976)
        }
    }

    override fun findView(id: Int): View? {
        // Each id's first lookup is stored and reused, so later calls skip findViewById.
        if (viewCache == null) {
            viewCache = mutableMapOf()
        }
        return viewCache?.getOrPut(id) { findViewById(id) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("source", source)
    }
}
