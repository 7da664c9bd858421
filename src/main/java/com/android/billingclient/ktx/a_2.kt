package com.android.billingclient.ktx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.abTest.SubscriptionSpot
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.getpremium.OnCloseAction
import com.brivirel.scanner.getpremium.OnPurchasedAction
import com.brivirel.scanner.getpremium.platforms.SOSChooserParams
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialSwitchConfigurator
import com.brivirel.imagefilter.gpu.FilterFactory
import com.brivirel.imagefilter.gpu.GpuFilter
import jp.co.cyberagent.android.gpuimage.GPUImage

/**
 * The app's own image-filter helpers, which the shrinker moved under this name: the GPU filter of
 * a [Filter], filtering a bitmap in place, and the free-memory check before filtering.
 */
object a_2 {

    @JvmStatic
    fun createGpuFilter(context: Context, filter: Filter): GpuFilter = FilterFactory.create(context, filter)

    /** True when [byteCount] bytes more fit in the heap. */
    @JvmStatic
    fun hasFreeMemory(byteCount: Int): Boolean {
        val runtime = Runtime.getRuntime()
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory()) > byteCount
    }

    /** Applies [filter] with the tune values to [bitmap], drawing the result back into it. */
    @JvmStatic
    fun applyFilter(bitmap: Bitmap, context: Context, filter: Filter, brightness: Float, contrast: Float, detailing: Float) {
        val gpuFilter = createGpuFilter(context, filter)
        gpuFilter.brightness = brightness
        gpuFilter.contrast = contrast
        gpuFilter.sharpness = detailing
        val gpuImage = GPUImage(context)
        gpuImage.setFilter(gpuFilter)
        val filtered = gpuImage.getBitmapWithFilterApplied(bitmap)
        if (filtered !== bitmap && bitmap.isMutable) {
            Canvas(bitmap).drawBitmap(filtered, 0f, 0f, null)
        }
    }

    // The paywall resolver's helpers (the shrinker moved them here too): what closing and buying
    // a paywall of a source lead to, and the trial-switch screens' configurator for a spot.

    /** Onboarding paywalls go on to the after-onboarding spot when it is on, else to the main screen (onboarding done). */
    @JvmStatic
    fun b(source: PremiumSource, showAfterOnboarding: Boolean): OnCloseAction = when (source) {
        PremiumSource.Onboarding, PremiumSource.IntroScreen ->
            if (showAfterOnboarding) OnCloseAction.StartAfterOnboardingSpot else OnCloseAction.StartMainScreenAndMarkOnboardingDone
        PremiumSource.AfterOnboarding -> OnCloseAction.StartMainScreenAndMarkOnboardingDone
        else -> OnCloseAction.Nothing
    }

    /** A purchase made from an onboarding paywall opens the main screen and ends onboarding. */
    @JvmStatic
    fun c(source: PremiumSource): OnPurchasedAction = when (source) {
        PremiumSource.Onboarding, PremiumSource.IntroScreen, PremiumSource.AfterOnboarding ->
            OnPurchasedAction.StartMainActivityAndFinishOnBoarding
        else -> OnPurchasedAction.Nothing
    }

    /** The spot's products and button texts (the trial button's when it has one), the deep link as its source. */
    @JvmStatic
    fun transient_(source: PremiumSource, params: SOSChooserParams, spot: SubscriptionSpot, deepLinkUri: String?): TrialSwitchConfigurator =
        TrialSwitchConfigurator(
            b(source, params.afterOnboardingSpotEnable),
            c(source),
            spot.products,
            source,
            deepLinkUri ?: "",
            spot.callToActionButtonName.stringResId,
            spot.callToActionTrialButtonName?.stringResId
        )
}
