/*
 * Shows a subscription screen with three plans and starts a purchase when a plan view is tapped or
 * a matching deep link arrives. Each time the screen starts, it fetches the three plans' SKU
 * details at the same time. It then fills in, on the UI thread, the monthly price, each longer
 * plan's saving against monthly, and a struck-through higher price. A "source" extra on an
 * incoming intent is posted once as an event and then removed. The billing event subscription and
 * the fetch job begin in onStart and are cleared and cancelled in onStop.
 */
package com.brivirel.scanner.ads

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.anjlab.android.iab.v3.SkuDetails
import com.brivirel.scanner.R
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.withContext
import unnamed.AppVisibility
import unnamed.BaseActivity
import unnamed.BillingManager
import unnamed.EventBus
import unnamed.PlanEvent
import unnamed.PremiumSource
import unnamed.ScreenTracker
import unnamed.SourceEvent

class GetPremiumActivity : BaseActivity() {

  /**
   * Holds the billing event subscription made in onStart; cleared in onStop so each start adds one
   * fresh subscription.
   */
  private val disposables = CompositeDisposable()
  /**
   * Parent of the price-fetch coroutine; cancelling it in onStop stops view updates after the
   * screen stops.
   */
  private var job = Job()
  /**
   * Lazy because findViewById needs the layout; its first use comes after setContentView. The
   * order matches the three SKU tags set below.
   */
  private val subsViews by lazy {
    listOf(
      findViewById<View>(R.id.subscriptionMonthView),
      findViewById<View>(R.id.subscription3MonthsView),
      findViewById<View>(R.id.subscriptionYearView)
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Source
    consumeSourceExtra(intent)

    // Deep links are handled only on first creation, so recreating the activity with the same
    // intent does not start a second purchase.
    if (savedInstanceState == null) {
      // Deep link
      intent.data?.toString()?.let(::handleDeepLink)
    }

    setContentView(R.layout.get_premium_activity)
    findViewById<ImageButton>(R.id.closeView).setOnClickListener { finish() }

    // Each tag holds the SKU id that the click listener reads when tapped, so one listener serves
    // all three views.
    findViewById<View>(R.id.subscriptionMonthView).tag = "com.brivirel.scanner.app.1m_3dt_t2"
    findViewById<View>(R.id.subscription3MonthsView).tag = "com.brivirel.scanner.app.3m_t2"
    findViewById<View>(R.id.subscriptionYearView).tag = "com.brivirel.scanner.app.1y_t2"
    subsViews.forEach {
      it.setOnClickListener { v ->
        val sub = v.tag as String
        BillingManager.purchase(v.context as Activity, sub)
        // The plan event is posted right after the purchase call for the same SKU, whatever the
        // purchase outcome.
        EventBus.post(PlanEvent(sub))
      }
    }

    val label = SpannableStringBuilder()
    // The first title is shown in white and the second in the alto colour, both upper-cased and
    // joined by a space.
    label.append(getString(R.string.subs_title_get).toUpperCase(), ForegroundColorSpan(Color.WHITE), SPAN_EXCLUSIVE_EXCLUSIVE)
    label.append(' ')
    label.append(getString(R.string.subs_title_premium).toUpperCase(),
      ForegroundColorSpan(ContextCompat.getColor(this, R.color.alto)), SPAN_EXCLUSIVE_EXCLUSIVE)
    findViewById<TextView>(R.id.subsGoPremiumView).text = label
  }

  override fun onResume() {
    super.onResume()
    ScreenTracker.resume()
  }

  /**
   * A new intent is a fresh request, so its deep link is always handled, unlike the saved-state
   * check in onCreate.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    // Source
    consumeSourceExtra(intent)

    // Deep link
    intent.data?.toString()?.let(::handleDeepLink)
  }

  override fun onStart() {
    super.onStart()
    AppVisibility.notifyForeground()
    // Any billing event, whatever its content, closes the screen through back navigation.
    disposables.add(BillingManager.events().subscribe {
      onBackPressed()
    })
    launch(parent = job) {
      // All three fetches start before any await, so they run at the same time and are then read
      // in order on the UI thread.
      val monthDetailsDeferred = async(coroutineContext) { BillingManager.fetchSkuDetails("com.brivirel.scanner.app.1m_3dt_t2") }
      val `3monthsDetailsDeferred` = async(coroutineContext) { BillingManager.fetchSkuDetails("com.brivirel.scanner.app.3m_t2") }
      val yearDetailsDeferred = async(coroutineContext) { BillingManager.fetchSkuDetails("com.brivirel.scanner.app.1y_t2") }
      withContext(UI) {
        // Update month price in CTAs
        val monthDetails = monthDetailsDeferred.await().also {
          updateMonthPrice(it)
        }

        // Update 3 months plan
        val `3monthsDetails` = `3monthsDetailsDeferred`.await()
        // Falls back to 3 months when details are missing or the period cannot be parsed; the year
        // plan below uses 12 the same way.
        val `3monthsPeriodMonths` = try {
          `3monthsDetails`?.periodMonths() ?: 3
        } catch (e: NumberFormatException) {
          3
        }
        bindPlanView(findViewById(R.id.subscription3MonthsView), `3monthsDetails`, monthDetails, `3monthsPeriodMonths`)

        // Update year plan
        val yearDetails = yearDetailsDeferred.await()
        val yearPeriodMonths = try {
          yearDetails?.periodMonths() ?: 12
        } catch (e: NumberFormatException) {
          12
        }
        bindPlanView(findViewById(R.id.subscriptionYearView), yearDetails, monthDetails, yearPeriodMonths)

        // Update CTA details
        when (monthDetails) {
          // Without monthly details the annual-savings call-to-action is hidden, since its text
          // needs the monthly price.
          null -> findViewById<TextView>(R.id.saveMonthlyView).visibility = View.GONE
          else -> findViewById<TextView>(R.id.saveMonthlyView).run {
            text = getString(R.string.subscription_cta_save_annual_format, monthDetails.priceText)
            visibility = View.VISIBLE
          }
        }
      }
    }
  }

  override fun onPause() {
    super.onPause()
    ScreenTracker.pause()
  }

  override fun onStop() {
    super.onStop()
    AppVisibility.notifyBackground()
    disposables.clear()
    job.cancel()
  }

  private fun updateMonthPrice(details: SkuDetails?) {
    when (details) {
      null -> with(findViewById<TextView>(R.id.subscriptionMonthPriceView)) {
        // Clears the text as well as hiding it, so a stale price cannot reappear.
        visibility = View.GONE
        text = null
      }
      else -> with(findViewById<TextView>(R.id.subscriptionMonthPriceView)) {
        text = getString(R.string.subscription_price_mon_format, details.priceText)
        visibility = View.VISIBLE
      }
    }
  }

  private fun bindPlanView(planView: View, planDetails: SkuDetails?, monthDetails: SkuDetails?, periodMonths: Int) {
    // -1 means saving is unknown; only a positive saving shows the save label.
    var saving = -1
    if (planDetails != null && monthDetails != null) {
      try {
        // Both prices are scaled to a 365-day cost. Example: a plan at 60 over 365 days costs 60;
        // monthly at 10 over 30 days is about 121.67; 1 - 60/121.67 is about 0.507, so saving
        // becomes 50.
        val yearlyPrice = planDetails.priceValue * 365 / planDetails.periodDays()
        val monthlyPrice = monthDetails.priceValue * 365 / monthDetails.periodDays()
        saving = ((1 - (yearlyPrice / monthlyPrice)) * 100).toInt()
      } catch (e: NumberFormatException) {
        // Saving stays unknown
      }
    }

    when {
      saving > 0 -> planView.findViewById<TextView>(R.id.saveView).run {
        text = getString(R.string.subscription_plan_save_format, saving)
        visibility = View.VISIBLE
      }
      else -> planView.findViewById<TextView>(R.id.saveView).visibility = View.GONE
    }

    // Duration is set even when details are null, using the fallback month count.
    planView.findViewById<TextView>(R.id.durationView).text = getString(R.string.subscription_title_months_format, periodMonths)

    when (planDetails) {
      null -> {
        planView.findViewById<TextView>(R.id.priceView).visibility = View.GONE
        planView.findViewById<TextView>(R.id.discountView).visibility = View.GONE
      }
      else -> {
        planView.findViewById<TextView>(R.id.priceView).apply {
          text = planDetails.priceText
          visibility = View.VISIBLE
        }

        try {
          // Strips digits, dots and commas to keep the currency marks, e.g. "$59.99" becomes "$".
          val currency = planDetails.priceText.replace("[.,0-9]+".toRegex(), "")
          // Scales the price up by the saving percent: 60 with saving 50 gives "$90.00".
          val discountPrice = String.format("$currency%.2f", planDetails.priceValue * (100 + saving) / 100.0)
          planView.findViewById<TextView>(R.id.discountView).apply {
            text = SpannableString(discountPrice).apply {
              setSpan(StrikethroughSpan(), 0, length, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            visibility = View.VISIBLE
          }
        } catch (e: NumberFormatException) {
          planView.findViewById<TextView>(R.id.discountView).visibility = View.GONE
        }
      }
    }
  }

  private fun handleDeepLink(deepLink: String) {
    // Links other than the three listed are ignored.
    when (deepLink) {
      "pdfscannerfree://buy_subs_1" -> BillingManager.purchase(this, "com.brivirel.scanner.app.1m_3dt_t2")
      "pdfscannerfree://buy_subs_2" -> BillingManager.purchase(this, "com.brivirel.scanner.app.3m_t2")
      "pdfscannerfree://buy_subs_3" -> BillingManager.purchase(this, "com.brivirel.scanner.app.1y_t2")
    }
  }

  private companion object {

    private fun consumeSourceExtra(intent: Intent) {
      // Removing the extra after posting keeps the same source from being posted again if this
      // intent is read a second time.
      val source = intent.getSerializableExtra("source") as PremiumSource?
      if (source != null) {
        EventBus.post(SourceEvent(source))
        intent.removeExtra("source")
      }
    }
  }
}
