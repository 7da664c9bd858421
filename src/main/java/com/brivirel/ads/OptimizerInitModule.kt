/*
 * Turns a Config into optimizer setup. When the infrastructure provider is the scanner provider,
 * it picks the config file name and the set of interstitial activities. It then copies three
 * tokens into a fresh AdvertiserConfig and rejects any that are empty. It creates the OptimizerHub
 * singleton once and attaches two InterstitialAdListener instances to the InterHelper loaders.
 * Tokens are validated before the hub exists, so a missing token throws and leaves no hub behind.
 * On later calls the hub and tracker stay as first built, but the listener registration runs
 * again.
 */
package com.brivirel.ads

import android.app.Activity
import android.app.Application
import android.text.TextUtils

//GAP import androidx.compose.foundation.gestures.snapping.a_2


import com.brivirel.ads.advertiser.AnalyticsTracker
import com.brivirel.ads.advertiser.interhelper.InterHelper
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.AdvertiserConfig
import com.brivirel.android.config.Config
import com.brivirel.android.interstitial.InterstitialModule
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.TutorialActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.cancelSurvey.CancelSurveySubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer.ExplanationSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialCheckSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact.TrialSwitchCompactV1SubscriptionActivity
import com.brivirel.scanner.help.HelpActivity
import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider
import com.brivirel.scanner.launch.LauncherActivity
import com.brivirel.scanner.launch.featureIntroduction.QRCodeFeatureIntroductionActivity
import com.brivirel.scanner.nativeAd.NativeAdActivity
import com.brivirel.scanner.onboarding.OnboardingActivity
import com.brivirel.scanner.onboarding.v2.OnBoardingV2Activity
import com.brivirel.scanner.onboarding.v2.OnBoardingV2SkipActivity
//GAP import com.google.android.exoplayer2.upstream.p_2
import com.google.firebase.heartbeatinfo.ConsentHelper

class OptimizerInitModule : ModuleInitializer, InterstitialModule {

    /**
     * shownListener goes to the reward loader and loadedListener to the interstitial loader.
     * Neither gets a displayListener here, so both do nothing until one is set.
     */
    val shownListener = InterstitialAdListener()
    val loadedListener = InterstitialAdListener()

    override fun initModule(application: Application, config: Config) {
        // The !! throws NullPointerException when Config has no advertiser config, before anything
        // else runs.
        val advertiserConfig: AdvertiserConfig = config.advertiserConfig!!

        // Defaults used when the provider is not the scanner one: an empty file name, an empty URL
        // and no interstitial activities.
        var configDataFileName = ""
        var url: String? = ""
        var activities: Set<Class<out Activity>> = emptySet()

        if (PlatformsSdk.getInfraConfigProvider() is ScannerPlatformsInfrastructureConfigProvider) {
            val bannerFragment = PlatformsSdk.getInfraConfigProvider() as ScannerPlatformsInfrastructureConfigProvider;
            configDataFileName = "adv_config.json";

            val interstitialActivities: MutableSet<Class<out Activity>>

            interstitialActivities = HashSet<Class<out Activity>>()
            // activities points at the same set, so the additions below show through it.
            activities = interstitialActivities
            interstitialActivities.add(LauncherActivity::class.java)
            interstitialActivities.add(NavigatorActivity::class.java)
            interstitialActivities.add(TutorialActivity::class.java)
            interstitialActivities.add(HelpActivity::class.java)
            interstitialActivities.add(NativeAdActivity::class.java)
            interstitialActivities.add(QRCodeFeatureIntroductionActivity::class.java)
            interstitialActivities.add(OnboardingActivity::class.java)
            interstitialActivities.add(CancelSurveySubscriptionActivity::class.java)
            interstitialActivities.add(ExplanationSubscriptionActivity::class.java)
            interstitialActivities.add(OnBoardingV2Activity::class.java)
            interstitialActivities.add(OnBoardingV2SkipActivity::class.java)
            interstitialActivities.add(TrialCheckSubscriptionActivity::class.java)
            interstitialActivities.add(TrialSwitchCompactV1SubscriptionActivity::class.java)
            url = ""
        }

        // The tracker receives this new object holding only the three tokens, not the full
        // advertiser config.
        val adjustTokens = AdvertiserConfig()
        adjustTokens.adImpressionAdjustToken = advertiserConfig.adImpressionAdjustToken
        adjustTokens.adClickAdjustToken = advertiserConfig.adClickAdjustToken
        val ilrdAdjustToken = advertiserConfig.ilrdAdjustToken
        // Copied only when present; otherwise the fresh object keeps its own value, and the check
        // below decides whether that value is empty.
        if (ilrdAdjustToken != null) {
            adjustTokens.setIlrdAdjustToken(ilrdAdjustToken)
        }

        // url is empty on both paths above, so it always becomes advertiserSettingsUrl, which may
        // itself be null.
        if (url.isNullOrEmpty()){
            url = advertiserConfig.advertiserSettingsUrl
        }

        // Any single null or empty token, since TextUtils.isEmpty covers both, aborts initModule
        // with IllegalStateException before the hub is created.
        if (TextUtils.isEmpty(adjustTokens.adImpressionAdjustToken) ||
            TextUtils.isEmpty(adjustTokens.adClickAdjustToken) ||
            TextUtils.isEmpty(adjustTokens.ilrdAdjustToken)
        ) {
            throw IllegalStateException(
                "ImpressionToken and ClickToken and IlrdAdjustEventToken " +
                        "mustn't be empty or null"
            )
        }

        val context = application.applicationContext

        PlatformsSdk.getInfraConfigProvider()
        val oldValue = OptimizerHub.instance
        if (oldValue == null) {
            // Double-checked: the unlocked read skips the lock once the hub exists, and the
            // re-check under the lock stops two threads that both saw null from each building a
            // hub.
            synchronized(OptimizerHub::class.java) {
                if (OptimizerHub.instance == null) {
                    //GAP if (p_2.if_ == null) {
                    //GAP     p_2.if_ = a_2(7)
                    //GAP }
                    val consentHelper = ConsentHelper()
                    OptimizerHub.instance =
                        OptimizerHub(
                            context.applicationContext,
                            url,
                            configDataFileName,
                            activities
                        )
                    // Tokens and analytics are set only by the call that creates the hub; later
                    // calls keep the first tokens even if their Config differs.
                    val tracker = AnalyticsTracker.getInstance()
                    tracker.adjustTokens = adjustTokens
                    tracker.analytics = consentHelper
                }
            }
        }
        if (PlatformsSdk.getInfraConfigProvider() is ScannerPlatformsInfrastructureConfigProvider) {
            val bannerFragment = PlatformsSdk.getInfraConfigProvider() as ScannerPlatformsInfrastructureConfigProvider
        }
        // Runs on every call, outside the hub guard, so each call to initModule adds these same
        // listeners again.
        InterHelper.rewardLoader.listeners.add(shownListener)
        InterHelper.interLoader.listeners.add(loadedListener)

        PlatformsSdk.getInfraConfigProvider()
    }
}
