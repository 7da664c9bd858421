/*
 * Supplies start-up settings and callbacks for the platform SDK through its listener interfaces.
 * Most answers are fixed values or lookups in PlatformsSdk's config. Segment configurations
 * arriving through the config callbacks go to an injected A/B-test manager. The premium mode is
 * read from an injected status watcher. Both injected objects are resolved lazily through Koin, so
 * Koin must already hold definitions for them when a callback or getPremiumConfiguration first
 * runs.
 */
package com.brivirel.scanner.init

import android.app.Activity
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.scanner.Distribution
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.TutorialActivity
//GAP import com.brivirel.scanner.getpremium.platforms.staticUi.annualOffer.AnnualOfferActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.cancelSurvey.CancelSurveySubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer.ExplanationSubscriptionActivity
//GAP import com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer.ExplanationSubscriptionWithoutCloseActivity
//GAP import com.brivirel.scanner.getpremium.platforms.staticUi.lto.PreSaleV54SubscriptionActivity
//GAP import com.brivirel.scanner.getpremium.platforms.staticUi.lto.explanation.LtoExplanationSubscriptionActivity
//GAP import com.brivirel.scanner.getpremium.platforms.staticUi.lto.explanation.LtoExplanationWithoutCloseSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialCheckSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact.TrialSwitchCompactV1SubscriptionActivity
//GAP import com.brivirel.scanner.getpremium.platforms.staticUi.winBack.WinBackSubscriptionActivity
import com.brivirel.scanner.help.HelpActivity
import com.brivirel.scanner.launch.LauncherActivity
import com.brivirel.scanner.launch.featureIntroduction.QRCodeFeatureIntroductionActivity
import com.brivirel.scanner.nativeAd.NativeAdActivity
import com.brivirel.scanner.onboarding.OnboardingActivity
import com.brivirel.scanner.onboarding.v2.OnBoardingV2Activity
import com.brivirel.scanner.onboarding.v2.OnBoardingV2SkipActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.brivirel.android.houston.HoustonListener
import com.brivirel.android.houston.HoustonListener2
import com.brivirel.android.init.InitListener
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.premium.PremiumStatusWatcher
import timber.log.Timber

class ScannerPlatformsInfrastructureConfigProvider : InitListener, HoustonListener2,
    HoustonListener, KoinComponent {

    val self = this
    /**
     * Created eagerly, one parser per provider instance, when the provider is constructed.
     */
    val houstonParser = HoustonConfigParser()

    /**
     * `by inject()` resolves on first access rather than at construction, so building the provider
     * does not require Koin to be started yet.
     */
    val abTestManager: SubscriptionAbTest by inject()
    val premiumState: PremiumStatusWatcher by inject()

    override fun getDistributionType(): DistributionType {
        // Read on every call, so it returns whatever Distribution.distribution holds at that
        // moment.
        return Distribution.distribution
    }

    fun getConfigFileNameFallback(): String {
        // Both file names are constants and come back unchanged on every call.
        return "platforms_config.json"
    }

    fun getConfigFileName(): String {
        return "adv_config.json"
    }

    override fun onConfigReady(ldTrackId: String?, config: SegmentConfig) {
        // A null ldTrackId is concatenated as the text "null" in the log line.
        Timber.d("ConfigReady. LdTrackId = " + ldTrackId)
        // The track id is stored alongside the config exactly as received, including null.
        abTestManager.saveConfig(config, ldTrackId)
    }

    override fun onConfigUpdated(configurationDescription: SegmentConfig) {
        Timber.d("ConfigUpdated")
        // An update carries no track id, so it is saved with null in that position.
        abTestManager.saveConfig(configurationDescription, null)
    }

    fun getConfigAssetsPath(): String? {
        // The nullable lookup result is passed straight through with no default, and callers must
        // handle null.
        return PlatformsSdk.getConfigValue("houston_config_assets_path")
    }

    fun getSchemeAssetsPath(): String? {
        return PlatformsSdk.getConfigValue("houston_scheme_assets_path")
    }

    override fun isDebug(): Boolean {
        // This flag and the ones below are hard-coded. Analytics is the only one of them that
        // returns true.
        return false
    }

    fun isTestMode(): Boolean {
        return false
    }

    fun isLogEnabled(): Boolean {
        return false
    }

    fun isAnalyticsEnabled(): Boolean {
        return true
    }

    fun isCrashlyticsEnabled(): Boolean {
        return false
    }

    override fun getPremiumConfiguration(): PremiumConfiguration {
        // Evaluated on each call, so it tracks the watcher's current state. For example, isPremium
        // true gives PREMIUM and false gives FREE.
        return if (premiumState.isPremium) {
            PremiumConfiguration.PREMIUM
        } else {
            PremiumConfiguration.FREE
        }
    }

    /**
     * A new set is built on every call, so a caller that mutates the returned set does not affect
     * later calls. Adding the same class twice would leave only one entry.
     */
    fun getActivitiesToSkip(): HashSet<Class<out Activity>> {
        // `apply` fills the freshly created set and returns that same set as the result.
        return HashSet<Class<out Activity>>().apply {
            add(LauncherActivity::class.java)
            add(NavigatorActivity::class.java)
            add(TutorialActivity::class.java)
            add(HelpActivity::class.java)
            add(NativeAdActivity::class.java)
            add(QRCodeFeatureIntroductionActivity::class.java)
            add(OnboardingActivity::class.java)
            //GAP add(WinBackSubscriptionActivity::class.java)
            add(CancelSurveySubscriptionActivity::class.java)
            //GAP add(AnnualOfferActivity::class.java)
            //GAP add(PreSaleV54SubscriptionActivity::class.java)
            //GAP add(LtoExplanationSubscriptionActivity::class.java)
            //GAP add(LtoExplanationWithoutCloseSubscriptionActivity::class.java)
            add(ExplanationSubscriptionActivity::class.java)
            //GAP add(ExplanationSubscriptionWithoutCloseActivity::class.java)

            add(OnBoardingV2Activity::class.java)
            // The onboarding v2 screens are listed alongside the first onboarding activity, so
            // every onboarding variant shown here is in the set.
            add(OnBoardingV2SkipActivity::class.java)

            add(TrialCheckSubscriptionActivity::class.java)
            // Both trial subscription screens complete the set, alongside the other subscription
            // activities added above.
            add(TrialSwitchCompactV1SubscriptionActivity::class.java)
        }
    }

    //GAP override fun getConfigDistributionPoints(): DistributionPoints {
    //GAP     return ScannerDistributionPoints()
    //GAP }

    // Timeout in milliseconds
    //GAP override fun setInfrastructureConfigProvider(infrastructureConfigProvider: InfrastructureSettings) {
    //GAP     // 3000L is three seconds.
    //GAP     infrastructureConfigProvider.setTimeout(3000L)
    //GAP }

}
