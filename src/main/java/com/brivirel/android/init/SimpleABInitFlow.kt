package com.brivirel.android.init

import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModuleIfExistWithConfig
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.module.Module
import timber.log.Timber

class SimpleABInitFlow : InitFlow() {

    override fun init(holder: ConfigHolder) {
        Timber.i("SimpleABInitFlow begin")

        // An invalid config aborts start-up with an exception.
        if (!holder.isValid()) {
            throw RuntimeException("Platforms config not valid!")
        }

        val distributionConfig = holder
            .platformDistributionConfigs
            .find { it.distributionType == PlatformsSdk.getDistributionType() }
        // With no matching distribution and premium config, nothing is initialised.
        val platformsSdkConfig =
            distributionConfig?.configs?.find { it.premiumConfiguration == PlatformsSdk.getPremiumConfiguration() }
                ?: return
        // Unlike DefaultInitFlow, no module at all is initialised without a Houston config.
        if (!platformsSdkConfig.isHoustonEnabled()) {
            Timber.w("Platforms SDK's A/B test mode is not enabled, please provide houston config in platforms json")
            return
        }
        Timber.i("Initializing platforms SDK's: Session Tracker -> BigFoot -> Adjust -> TransactionManager -> Web")

        // Analytics, Am4, Advertiser and Auth are not initialised, and no Am4 wiring follows.
        platformsSdkConfig.initModulesIfExistWithConfig(
            Module.SessionTracker,
            Module.DeviceInfo,
            Module.Consent,
            Module.Amplitude,
            Module.Braze,
            Module.BigFoot,
            Module.Adjust,
            Module.TransactionManager,
            Module.Web,
        )

        Module.Amplitude.getModuleInitializer()

        Timber.i("start waiting for attribution")
        // Subscriptions come before Houston is initialised, so its first results have a receiver.
        PlatformsSdk.trigger.attribution
            .subscribe(
                SimpleAttributionHandler(config = platformsSdkConfig, platformsSdkConfig = platformsSdkConfig, flow = this),
                SimpleAttributionErrorHandler
            )

        PlatformsSdk.trigger.flow
            .subscribe(
                SimpleHoustonHandler(platformsSdkConfig),
                SimpleHoustonErrorHandler
            )

        Timber.i("Initializing Houston")
        platformsSdkConfig.initModuleIfExistWithConfig(Module.Houston)
    }

}
