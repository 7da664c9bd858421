package com.brivirel.scanner.init

import android.app.Activity
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.TutorialActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.annualOffer.AnnualOfferActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.cancelSurvey.CancelSurveySubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer.ExplanationSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer.ExplanationSubscriptionWithoutCloseActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.lto.PreSaleV54SubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.lto.explanation.LtoExplanationSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.lto.explanation.LtoExplanationWithoutCloseSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialCheckSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact.TrialSwitchCompactV1SubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.winBack.WinBackSubscriptionActivity
import com.brivirel.scanner.help.HelpActivity
import com.brivirel.scanner.launch.LauncherActivity
import com.brivirel.scanner.launch.featureIntroduction.QRCodeFeatureIntroductionActivity
import com.brivirel.scanner.nativeAd.NativeAdActivity
import com.brivirel.scanner.onboarding.OnboardingActivity
import com.brivirel.scanner.onboarding.v2.OnBoardingV2Activity
import com.brivirel.scanner.onboarding.v2.OnBoardingV2SkipActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AppLogger
import unnamed.BaseConfigProvider
import unnamed.ConfigListener
import unnamed.ConfigObservers
import unnamed.ConfigStore
import unnamed.ConfigType
import unnamed.DistributionPoints
import unnamed.DistributionTypeResolver
import unnamed.InfrastructureConfigProvider
import unnamed.InfrastructureSettings
import unnamed.PremiumState
import unnamed.ScannerConfig
import unnamed.ScannerDistributionPoints
import unnamed.TypedConfigProvider

class ScannerPlatformsInfrastructureConfigProvider : InfrastructureConfigProvider, TypedConfigProvider<ScannerConfig>,
    ConfigListener<ScannerConfig>, BaseConfigProvider, KoinComponent {

    override val self = this
    override val configType = ConfigType(ScannerConfig::class.java)

    /**
     * Koin resolves both lazily on first access, so Koin must already be started before any method
     * that reads them is called.
     */
    val configStore: ConfigStore by inject()
    val premiumState: PremiumState by inject()

    override fun getDistributionType(): DistributionType {
        return DistributionTypeResolver.resolve()
    }

    /**
     * The file name used when the primary config file name does not yield a config.
     */
    override fun getConfigFileNameFallback(): String {
        return "platforms_config.json"
    }

    override fun getConfigFileName(): String {
        return "adv_config.json"
    }

    /**
     * Stores the config with its track id before publishing it, so anything reading the store
     * after a notification sees this config.
     */
    override fun onConfigReady(ldTrackId: String?, config: ScannerConfig) {
        AppLogger.debug("ConfigReady. LdTrackId = " + ldTrackId)
        configStore.update(config, ldTrackId)
        ConfigObservers.publish(config)
    }

    /**
     * Unlike onConfigReady, no track id is passed, so the store is updated from the config alone.
     */
    override fun onConfigUpdated(configurationDescription: ScannerConfig) {
        AppLogger.debug("ConfigUpdated")
        configStore.update(configurationDescription)
        ConfigObservers.publish(configurationDescription)
    }

    /**
     * Both asset paths are read from the SDK config by key rather than fixed here.
     */
    override fun getConfigAssetsPath(): String {
        return PlatformsSdk.getConfigValue("houston_config_assets_path")
    }

    override fun getSchemeAssetsPath(): String {
        return PlatformsSdk.getConfigValue("houston_scheme_assets_path")
    }

    /**
     * These flags are fixed and do not depend on the build type: only analytics is reported as
     * enabled.
     */
    override fun isDebug(): Boolean {
        return false
    }

    override fun isTestMode(): Boolean {
        return false
    }

    override fun isLogEnabled(): Boolean {
        return false
    }

    override fun isAnalyticsEnabled(): Boolean {
        return true
    }

    override fun isCrashlyticsEnabled(): Boolean {
        return false
    }

    /**
     * Checked on every call, so the result follows the premium state at that moment rather than at
     * construction.
     */
    override fun getPremiumConfiguration(): PremiumConfiguration {
        return if (premiumState.isPremium()) {
            PremiumConfiguration.PREMIUM
        } else {
            PremiumConfiguration.FREE
        }
    }

    /**
     * A new set is built on each call, so a caller that changes it does not affect later calls.
     */
    override fun getActivitiesToSkip(): HashSet<Class<out Activity>> {
        return HashSet<Class<out Activity>>().apply {
            add(LauncherActivity::class.java)
            add(NavigatorActivity::class.java)
            add(TutorialActivity::class.java)
            add(HelpActivity::class.java)
            add(NativeAdActivity::class.java)
            add(QRCodeFeatureIntroductionActivity::class.java)
            add(OnboardingActivity::class.java)
            add(WinBackSubscriptionActivity::class.java)
            add(CancelSurveySubscriptionActivity::class.java)
            add(AnnualOfferActivity::class.java)
            add(PreSaleV54SubscriptionActivity::class.java)
            add(LtoExplanationSubscriptionActivity::class.java)
            add(LtoExplanationWithoutCloseSubscriptionActivity::class.java)
            add(ExplanationSubscriptionActivity::class.java)
            add(ExplanationSubscriptionWithoutCloseActivity::class.java)

            add(OnBoardingV2Activity::class.java)
            add(OnBoardingV2SkipActivity::class.java)

            add(TrialCheckSubscriptionActivity::class.java)
            add(TrialSwitchCompactV1SubscriptionActivity::class.java)
        }
    }

    override fun getConfigDistributionPoints(): DistributionPoints {
        return ScannerDistributionPoints()
    }

    // Timeout in milliseconds
    override fun setInfrastructureConfigProvider(infrastructureConfigProvider: InfrastructureSettings) {
        // 3000L is three seconds.
        infrastructureConfigProvider.setTimeout(3000L)
    }

}
