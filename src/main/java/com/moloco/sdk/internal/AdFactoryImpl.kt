/*
 * Decides, from the SDK init response, which placement names may produce each ad format, and
 * builds the matching publisher ad object or returns null when the placement is not allowed. Two
 * lookup tables come from the response's ad unit list: a set of permitted placement ids per
 * inventory type, and, for native units, the native layout type. Every create method first checks
 * the first table with its inventory type, and the native creators then pick a small, medium image
 * or medium video implementation from the second. The event builder service from the constructor
 * goes into every ad created, and banner-like formats also receive the banner visibility flag.
 */
package com.moloco.sdk.internal

import android.app.Activity
import com.moloco.sdk.Init
import com.moloco.sdk.internal.publisher.nativead.NativeAdForMediationMediumImage
import com.moloco.sdk.internal.publisher.nativead.NativeAdForMediationMediumVideo
import com.moloco.sdk.internal.publisher.nativead.NativeAdForMediationSmall
import com.moloco.sdk.internal.publisher.nativead.NativeBannerMediumImage
import com.moloco.sdk.internal.publisher.nativead.NativeBannerMediumVideo
import com.moloco.sdk.internal.publisher.nativead.NativeBannerSmall
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class AdFactoryImpl(
    private val initResponse: Init.SDKInitResponse,
    private val customUserEventBuilderService: CustomUserEventBuilderService
) : AdFactory {

    /**
     * Read from the response on first use, then reused for every banner, MREC and native banner
     * this factory builds.
     */
    private val verifyBannerVisible: Boolean by lazy { initResponse.verifyBannerVisible }

    /**
     * Only these four inventory types get a set, so ad units of any other type are dropped. Each
     * set starts with the test placement name, so that name is accepted for all four formats
     * whatever the response lists, and duplicate ids collapse. Example: units ("a", BANNER) and
     * ("n", NATIVE) give BANNER = {test, "a"}, NATIVE = {test, "n"}, and INTERSTITIAL and
     * REWARD_VIDEO = {test}.
     */
    private val placements: Map<Init.SDKInitResponse.AdUnit.InventoryType, Set<String>> by lazy {
        listOf(
            Init.SDKInitResponse.AdUnit.InventoryType.BANNER,
            Init.SDKInitResponse.AdUnit.InventoryType.INTERSTITIAL,
            Init.SDKInitResponse.AdUnit.InventoryType.REWARD_VIDEO,
            Init.SDKInitResponse.AdUnit.InventoryType.NATIVE,
        ).associateWith { mutableSetOf("moloco_test_placement") }.apply {
            // The ?. lookup skips units whose type has no set here instead of adding a new key.
            initResponse.adUnitsList.forEach { adUnit ->
                this[adUnit.type]?.add(adUnit.id)
            }
        }
    }

    /**
     * Unlike placements, this map is built eagerly in the constructor. The test placement maps to
     * VIDEO, so it yields the medium video native formats, and if a native id repeats, the last
     * unit listed wins.
     */
    private val placementNativeTypeMap: Map<String, Init.SDKInitResponse.AdUnit.Native.Type> =
        mutableMapOf<String, Init.SDKInitResponse.AdUnit.Native.Type>(
            "moloco_test_placement" to Init.SDKInitResponse.AdUnit.Native.Type.VIDEO
        ).also {
            initResponse.adUnitsList.forEach { adUnit ->
                if (adUnit.type == Init.SDKInitResponse.AdUnit.InventoryType.NATIVE) {
                    // A native unit without native details is stored as UNKNOWN_TYPE, which the
                    // native creators turn into null even though canCreateAd accepts the
                    // placement.
                    it[adUnit.id] = if (adUnit.hasNative()) adUnit.native.type else Init.SDKInitResponse.AdUnit.Native.Type.UNKNOWN_TYPE
                }
            }
        }

    /**
     * True only when the id is listed under exactly this type, so an id registered as BANNER is
     * rejected for INTERSTITIAL. A type with no key yields false through the elvis fallback.
     */
    private fun canCreateAd(type: Init.SDKInitResponse.AdUnit.InventoryType, placementName: String): Boolean {
        return placements[type]?.contains(placementName) ?: false
    }

    /**
     * Builds a new Banner on each call for a BANNER placement, carrying the visibility flag.
     */
    override fun createBanner(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String
    ): Banner? {
        return if (canCreateAd(Init.SDKInitResponse.AdUnit.InventoryType.BANNER, placementName)) {
            return com.moloco.sdk.internal.publisher.Banner(
                activity = activity,
                appLifecycleTrackerService = appLifecycleTrackerService,
                customUserEventBuilderService = customUserEventBuilderService,
                placementName = placementName,
                verifyBannerVisible = verifyBannerVisible
            )
        } else null
    }

    /**
     * Checks the same BANNER set with the same arguments as createBanner, so it builds the same
     * kind of Banner.
     */
    override fun createBannerTablet(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String
    ): Banner? {
        return if (canCreateAd(Init.SDKInitResponse.AdUnit.InventoryType.BANNER, placementName)) {
            return com.moloco.sdk.internal.publisher.Banner(
                activity = activity,
                appLifecycleTrackerService = appLifecycleTrackerService,
                customUserEventBuilderService = customUserEventBuilderService,
                placementName = placementName,
                verifyBannerVisible = verifyBannerVisible
            )
        } else null
    }

    /**
     * Interstitials need an INTERSTITIAL placement and take no visibility flag.
     */
    override fun createInterstitial(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String
    ): InterstitialAd? {
        return if (canCreateAd(Init.SDKInitResponse.AdUnit.InventoryType.INTERSTITIAL, placementName)) {
            return com.moloco.sdk.internal.publisher.InterstitialAd(
                activity = activity,
                appLifecycleTrackerService = appLifecycleTrackerService,
                customUserEventBuilderService = customUserEventBuilderService,
                placementName = placementName
            )
        } else null
    }

    /**
     * MREC ids are checked against the BANNER set and produce a Banner, so any banner id also
     * works as an MREC.
     */
    override fun createMREC(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String
    ): Banner? {
        return if (canCreateAd(Init.SDKInitResponse.AdUnit.InventoryType.BANNER, placementName)) {
            return com.moloco.sdk.internal.publisher.Banner(
                activity = activity,
                appLifecycleTrackerService = appLifecycleTrackerService,
                customUserEventBuilderService = customUserEventBuilderService,
                placementName = placementName,
                verifyBannerVisible = verifyBannerVisible
            )
        } else null
    }

    /**
     * Only this creator receives the audio service, and it forwards that service to the chosen
     * native implementation instead of the visibility flag.
     */
    override fun createNativeAdForMediation(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        audioService: AudioService,
        placementName: String
    ): NativeAdForMediation? {
        return if (canCreateAd(Init.SDKInitResponse.AdUnit.InventoryType.NATIVE, placementName)) {
            // LOGO selects the small layout, IMAGE the medium image and VIDEO the medium video.
            // UNKNOWN_TYPE, any other value or a missing entry returns null. Example: unit ("n",
            // NATIVE) with type IMAGE yields NativeAdForMediationMediumImage.
            when (placementNativeTypeMap[placementName]) {
                Init.SDKInitResponse.AdUnit.Native.Type.LOGO -> NativeAdForMediationSmall(
                    activity = activity,
                    appLifecycleTrackerService = appLifecycleTrackerService,
                    customUserEventBuilderService = customUserEventBuilderService,
                    audioService = audioService,
                    placementName = placementName
                )
                Init.SDKInitResponse.AdUnit.Native.Type.IMAGE -> NativeAdForMediationMediumImage(
                    activity = activity,
                    appLifecycleTrackerService = appLifecycleTrackerService,
                    customUserEventBuilderService = customUserEventBuilderService,
                    audioService = audioService,
                    placementName = placementName
                )
                Init.SDKInitResponse.AdUnit.Native.Type.VIDEO -> NativeAdForMediationMediumVideo(
                    activity = activity,
                    appLifecycleTrackerService = appLifecycleTrackerService,
                    customUserEventBuilderService = customUserEventBuilderService,
                    audioService = audioService,
                    placementName = placementName
                )
                else -> null
            }
        } else null
    }

    /**
     * Uses the same native placement check and layout choice as createNativeAdForMediation, but
     * builds NativeBanner variants that carry the visibility flag.
     */
    override fun createNativeBanner(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String
    ): NativeBanner? {
        return if (canCreateAd(Init.SDKInitResponse.AdUnit.InventoryType.NATIVE, placementName)) {
            when (placementNativeTypeMap[placementName]) {
                Init.SDKInitResponse.AdUnit.Native.Type.LOGO -> NativeBannerSmall(
                    activity = activity,
                    appLifecycleTrackerService = appLifecycleTrackerService,
                    customUserEventBuilderService = customUserEventBuilderService,
                    placementName = placementName,
                    verifyBannerVisible = verifyBannerVisible
                )
                Init.SDKInitResponse.AdUnit.Native.Type.IMAGE -> NativeBannerMediumImage(
                    activity = activity,
                    appLifecycleTrackerService = appLifecycleTrackerService,
                    customUserEventBuilderService = customUserEventBuilderService,
                    placementName = placementName,
                    verifyBannerVisible = verifyBannerVisible
                )
                Init.SDKInitResponse.AdUnit.Native.Type.VIDEO -> NativeBannerMediumVideo(
                    activity = activity,
                    appLifecycleTrackerService = appLifecycleTrackerService,
                    customUserEventBuilderService = customUserEventBuilderService,
                    placementName = placementName,
                    verifyBannerVisible = verifyBannerVisible
                )
                else -> null
            }
        } else null
    }

    /**
     * Gated by REWARD_VIDEO rather than INTERSTITIAL, so an interstitial placement id cannot
     * create a rewarded ad.
     */
    override fun createRewardedInterstitial(
        activity: Activity,
        appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
        placementName: String
    ): RewardedInterstitialAd? {
        return if (canCreateAd(Init.SDKInitResponse.AdUnit.InventoryType.REWARD_VIDEO, placementName)) {
            return com.moloco.sdk.internal.publisher.RewardedInterstitialAd(
                activity = activity,
                appLifecycleTrackerService = appLifecycleTrackerService,
                customUserEventBuilderService = customUserEventBuilderService,
                placementName = placementName
            )
        } else null
    }
}
