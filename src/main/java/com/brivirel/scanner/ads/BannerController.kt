/*
 * Shows a banner ad with an upgrade overlay inside the given FrameLayout, driven by lifecycle
 * callbacks tagged with OnEventCallback. On create it builds the banner when ads are enabled and
 * the user is not premium, then subscribes BannerConsumer to the premium status stream. On resume
 * it shows the overlay. On destroy it disposes the subscriptions and tears the banner down.
 * bannerView also acts as the guard that stops updateBanner from adding a second banner.
 */
package com.brivirel.scanner.ads

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.brivirel.scanner.R
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.mopub.mobileads.OptimizedBannerView

import org.koin.KoinContext
import org.koin.standalone.StandAloneContext

import unnamed.AdConfig
import unnamed.AdConfigProvider
import unnamed.BannerConsumer
import unnamed.BillingManager
import unnamed.CompositeDisposable
import unnamed.DisposableDefaults
import unnamed.EventType
import unnamed.LifecycleWatcher
import unnamed.OnEventCallback
import unnamed.UpgradeAdListener
import unnamed.UpgradeClickListener

class BannerController(private val container: FrameLayout) : LifecycleWatcher {
  private val adConfig: AdConfig = AdConfigProvider.adConfig()
  private var bannerView: OptimizedBannerView? = null
  private var upgradeView: View? = null

  lateinit var getPremiumStartHelper: GetPremiumStartHelper
  /**
   * Holds every subscription so reset can dispose them together.
   */
  private val disposables = CompositeDisposable()
  /**
   * This is resolved from the global standalone Koin context at construction, so Koin must be
   * started before this controller is created.
   */
  private val viewModel = (StandAloneContext.koinContext as KoinContext).get<BillingManager>()

  @OnEventCallback(event = EventType.ON_CREATE)
  fun init() {
    updateBanner()
    val disposable = viewModel.premiumStatus.subscribe(
        BannerConsumer(this),
        DisposableDefaults.onErrorStub,
        DisposableDefaults.emptyAction,
        DisposableDefaults.emptyConsumer()
    )
    disposables.add(disposable)
  }

  @OnEventCallback(event = EventType.ON_RESUME)
  fun showBanner() {
    // If no banner was built, upgradeView is null and this does nothing.
    upgradeView?.visibility = View.VISIBLE
  }

  @OnEventCallback(event = EventType.ON_DESTROY)
  fun reset() {
    disposables.dispose()
    removeBanner()
  }

  private fun updateBanner() {
    // When ads are off or the user is premium, the container is hidden, but a banner that was
    // already added stays in place.
    if (adConfig.isEnabled && !viewModel.isPremium) {
      // Stops repeated calls from stacking a second banner in the container.
      if (bannerView != null) {
        return
      }

      val context = container.context
      val banner = OptimizedBannerView(context)
      banner.loadAd()
      val layoutParams = FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.MATCH_PARENT
      )
      layoutParams.gravity = Gravity.CENTER_HORIZONTAL
      container.addView(banner, layoutParams)
      container.visibility = View.VISIBLE
      // The overlay is added after the banner, so it draws on top of it in the FrameLayout.
      inflateUpgradeBanner(banner)
      bannerView = banner
    } else {
      container.visibility = View.GONE
    }
  }

  private fun removeBanner() {
    container.visibility = View.GONE
    bannerView?.let {
      // The banner is removed through its current parent, and the cast requires the banner to
      // still be attached.
      val parent = it.parent as ViewGroup
      parent.removeView(it)
      it.destroy()
    }
    bannerView = null
  }

  private fun inflateUpgradeBanner(banner: OptimizedBannerView) {
    val context = banner.context
    val inflater = LayoutInflater.from(context)
    // The banner serves only as the inflation root; with attachToRoot false, the overlay is added
    // to container just below with its own params.
    val upgradeBanner = inflater.inflate(2131427367, banner, false)
    val proParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT)
    container.addView(upgradeBanner, proParams)
    upgradeBanner.setOnClickListener(UpgradeClickListener(this))

    val upgradeTitle = upgradeBanner.findViewById<TextView>(R.id.title)
    val title = SpannableStringBuilder()
    var spanStart: Int

    // Each span covers only the text appended since spanStart. For example, a 6-character first
    // string gets span 0..6, the space sits at 6, and the second span starts at 7.
    spanStart = title.length
    val goPro = TextAppearanceSpan(context, 2131689860)
    title.append(context.getText(2131624093))
    title.setSpan(goPro, spanStart, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    title.append(' ')

    spanStart = title.length
    val removeAds = TextAppearanceSpan(context, 2131689861)
    title.append(context.getText(2131624186))
    title.setSpan(removeAds, spanStart, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    upgradeTitle.text = title

    banner.setBannerAdListener(UpgradeAdListener(upgradeBanner))
    upgradeView = upgradeBanner
  }
}
