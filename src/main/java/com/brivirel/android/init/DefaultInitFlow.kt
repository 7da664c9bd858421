/*
 * Validates the config holder, picks the platform config that matches the SDK's distribution type
 * and premium configuration, and initializes a fixed set of modules from it. It then connects
 * modules: the Am4 initializer, cast to TrackingConfigurator, receives the advertiser's
 * interstitial API and the billing bridge when those initializers have the expected types. With
 * Houston A/B mode off, it clears the analytics track id and finishes. With it on, it subscribes
 * attribution and flow handlers and only then initializes Houston.
 */
package com.brivirel.android.init

import com.brivirel.android.AnalyticsModuleInitializer
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModuleIfExistWithConfig
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.ext.TrackingConfigurator
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.module.Module
import com.brivirel.billing.client.BillingModule
import com.brivirel.android.houston.SimpleAttribution
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * AB experiment initialisation flow. Configures communication between modules
 * based on A/B test results.
 */
class DefaultInitFlow : InitFlow() {

    override fun init(holder: ConfigHolder) {
        Timber.i("DefaultInitFlow begin")
        // An invalid holder is a hard failure here, unlike a missing matching config below, which
        // returns quietly.
        if (!holder.isValid) {
            throw RuntimeException("Platforms config not valid!")
        }

        Timber.i("custom AB test is false")

        val distributionConfig = holder
            .platformDistributionConfigs
            ?.find { it.distributionType == PlatformsSdk.distributionType }
        // If no distribution config matches, or none of its entries has the current premium
        // configuration, init returns before any module is initialized.
        val platformsSdkConfig =
            distributionConfig?.configs?.find { it.premiumConfiguration == PlatformsSdk.premiumConfiguration }
                ?: return
        val abTestEnabled = platformsSdkConfig.isHoustonEnabled
        Timber.i("Platforms SDK's A/B test mode is enabled: $abTestEnabled")

        Timber.i("Initializing platforms SDK's: Session Tracker -> BigFot -> AM4G -> Advertiser -> Adjust -> TransactionManager -> Auth -> Web")

        platformsSdkConfig.initModulesIfExistWithConfig(
            Module.SessionTracker,
            Module.DeviceInfo,
            Module.Consent,
            Module.Amplitude,
            Module.Analytics,
            Module.Braze,
            Module.BigFoot,
            Module.Am4,
            Module.Advertiser,
            Module.Adjust,
            Module.TransactionManager,
            Module.Auth,
            Module.Web
        )

        val advertiserInitializer = Module.Advertiser.moduleInitializer
        // Only the advertiser initializer is type-checked; the Am4 initializer is cast
        // unconditionally, so a Am4 initializer that is not a TrackingConfigurator throws
        // ClassCastException here.
        if (advertiserInitializer is InterstitialApi) {
            (Module.Am4.moduleInitializer as TrackingConfigurator)
                .setInterstitialApi(advertiserInitializer)
        }
        val billingModule = Module.Billing.moduleInitializer
        // The billing bridge is wired only when the Billing initializer is a BillingModule;
        // otherwise Am4 gets no bridge.
        if (billingModule is BillingModule) {
            (Module.Am4.moduleInitializer as TrackingConfigurator).setBillingBridge(
                billingModule.provideBillingBridge()
            )
        }

        Module.Amplitude.moduleInitializer

        if (!abTestEnabled) {
            Timber.i("no AB Test")
            val analyticsConfig =
                Module.Analytics.moduleInitializer as AnalyticsModuleInitializer
            // Without an experiment the track id is explicitly reset to null.
            analyticsConfig.setLdTrackId(null)
            Timber.i("initialization finished")
        } else {
            // Holder of a subscription that DefaultAttributionReady disposes once attribution arrives.
            val disposableRef = Ref.ObjectRef<Disposable?>()
            Timber.i("start waiting for attribution")
            // The handlers are made once, for every emission.
            val attributionReady = DefaultAttributionReady(disposableRef, platformsSdkConfig, this)
            val attributionError = DefaultAttributionError()
            val redistribute = DefaultRedistribute(platformsSdkConfig)
            val reattributionError = DefaultReattributionError()
            // The assignment completes before any later emission is handled, so the ready handler
            // can find the subscription in the ref.
            disposableRef.element = PlatformsSdk.trigger.attribution
                .subscribe(
                    { attributionReady.invoke(it as SimpleAttribution) },
                    { attributionError.invoke(it) }
                )

            // Flow emissions go to the redistribute handler, which receives the same
            // platformsSdkConfig as the ready handler.
            PlatformsSdk.trigger.flow
                .subscribe(
                    { redistribute.invoke(it as SimpleAttribution) },
                    { reattributionError.invoke(it) }
                )

            Timber.i("Initializing Houston")
            // Houston starts only after both subscriptions exist.
            platformsSdkConfig.initModuleIfExistWithConfig(Module.Houston)
        }
    }
}
