/*
 * Runs the same config validation and selection as the default flow, but requires Houston A/B
 * mode: without it, it logs a warning and returns before initializing anything. It initializes a
 * smaller module list with no Analytics, Am4, Advertiser or Auth, and does no Am4 wiring. It then
 * subscribes attribution and flow handlers and initializes Houston last. Unlike the default flow,
 * each emission builds fresh handler objects, and the attribution subscription is not kept
 * anywhere.
 */
package com.brivirel.android.init

import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModuleIfExistWithConfig
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.houston.SimpleAttribution
import com.brivirel.android.module.Module
import timber.log.Timber

class SimpleABInitFlow : InitFlow() {

    override fun init(holder: ConfigHolder) {
        Timber.i("SimpleABInitFlow begin")

        if (!holder.isValid) {
            throw RuntimeException("Platforms config not valid!")
        }

        val distributionConfig = holder
            .platformDistributionConfigs
            ?.find { it.distributionType == PlatformsSdk.distributionType }
        val platformsSdkConfig =
            distributionConfig?.configs?.find { it.premiumConfiguration == PlatformsSdk.premiumConfiguration }
                ?: return
        // Here a missing Houston config ends the whole flow, whereas the default flow falls back
        // to a non-experiment setup.
        if (!platformsSdkConfig.isHoustonEnabled) {
            Timber.w("Platforms SDK's A/B test mode is not enabled, please provide houston config in platforms json")
            return
        }
        Timber.i("Initializing platforms SDK's: Session Tracker -> BigFoot -> Adjust -> TransactionManager -> Web")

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

        Module.Amplitude.moduleInitializer

        Timber.i("start waiting for attribution")
        PlatformsSdk.trigger.attribution
            .subscribe(
                { SimpleABAttributionReady(platformsSdkConfig, platformsSdkConfig, this).invoke(it as SimpleAttribution) },
                { SimpleABAttributionError().invoke(it) }
            )

        PlatformsSdk.trigger.flow
            .subscribe(
                { SimpleABRedistribute(platformsSdkConfig).invoke(it as SimpleAttribution) },
                { SimpleABReattributionError().invoke(it) }
            )

        Timber.i("Initializing Houston")
        // Houston starts only after both subscriptions are registered.
        platformsSdkConfig.initModuleIfExistWithConfig(Module.Houston)
    }

}
