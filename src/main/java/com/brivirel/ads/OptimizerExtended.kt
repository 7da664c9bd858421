/*
 * Full optimizer, returned by OptimizerStub.getInstance when this class can be reached; it loads
 * ad-network wrappers by class name and drives them only through ecex, with a command name from
 * OptimizerNetworkWrapper followed by one argument. init must run first: it loads the thirteen
 * wrappers, registers a lifecycle forwarder, sets AppLovin to MAX mediation, starts SDK
 * initialization and pushes consent status. When the SDK reports initialization, the companion
 * initialize applies the hub's GlobalConfig and emits true on readySubject. Before init every
 * wrapper is null, so the other methods touch only the AppLovin settings or nothing at all.
 */
package com.brivirel.ads

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.annotation.Keep

import com.ads.config.global.GlobalConfig
import com.ads.config.optimizer.OptimizerConfig
import com.brivirel.ads.OptimizerNetworkWrapper.Companion.CALL_ENABLE_TEST_ADS
import com.brivirel.ads.OptimizerNetworkWrapper.Companion.CALL_INIT
import com.brivirel.ads.OptimizerNetworkWrapper.Companion.CALL_SET_REPORT_LOCATION
import com.brivirel.ads.OptimizerNetworkWrapper.Companion.CALL_UPDATE_CONSENT
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

import java.util.Collections

@Keep
internal class OptimizerExtended private constructor(context: Context) : OptimizerStub(context) {

    /**
     * Each wrapper stays null until init, and stays null afterwards if its class fails to load;
     * every use goes through ?. so an absent network is skipped.
     */
    private var renlaRixWrapper: OptimizerNetworkWrapper? = null
    private var googleAMWrapper: OptimizerNetworkWrapper? = null
    private var fyberWrapper: OptimizerNetworkWrapper? = null
    private var facebookWrapper: OptimizerNetworkWrapper? = null
    private var inmobiWrapper: OptimizerNetworkWrapper? = null
    private var pangleWrapper: OptimizerNetworkWrapper? = null
    private var ironSourceWrapper: OptimizerNetworkWrapper? = null
    private var vungleWrapper: OptimizerNetworkWrapper? = null
    private var verveWrapper: OptimizerNetworkWrapper? = null
    private var smaatoWrapper: OptimizerNetworkWrapper? = null
    private var adMobWrapper: OptimizerNetworkWrapper? = null
    private var molocoWrapper: OptimizerNetworkWrapper? = null
    private var pubmaticWrapper: OptimizerNetworkWrapper? = null

    companion object {
        @JvmStatic
        @Keep
        fun getInstance(context: Context): OptimizerExtended {
            // Builds a new instance on every call, with no caching. OptimizerStub.getInstance
            // finds this method reflectively by its name and its single Context parameter, so
            // renaming it or changing that parameter makes callers fall back to the plain stub.
            return OptimizerExtended(context)
        }

        /**
         * Runs from the SDK initialization callback. The cast means a non-null callback of any
         * type other than ConfigApplyConsumer throws ClassCastException here. A null callback
         * skips both the config apply and the ready signal, and the config is applied before true
         * is emitted.
         */
        private fun initialize(initCallback: InitCallback?, sdkConfig: AppLovinSdkConfiguration) {
            if (initCallback != null) {
                val callback = initCallback as ConfigApplyConsumer
                val stub = callback.hub.stub
                stub.applyConfig(callback.globalConfig)
                callback.hub.readySubject.onNext(true)
            }
        }
    }

    /**
     * Sends the flag to the two wrappers that accept a location setting and also to AppLovin's
     * location-collection setting.
     */
    private fun enableLocation(enable: Boolean) {
        smaatoWrapper?.ecex(CALL_SET_REPORT_LOCATION, enable)
        verveWrapper?.ecex(CALL_SET_REPORT_LOCATION, enable)
        AppLovinSdk.getInstance(mContext).getSettings().setLocationCollectionEnabled(enable)
    }

    // Returns null when the wrapper class isn't available
    @Keep
    private fun loadNetworkWrapper(wrapperClass: String): OptimizerNetworkWrapper? {
        // Needs a public no-argument constructor. Catching Error as well as Exception covers a
        // class or dependency missing at runtime, a ClassNotFoundException, and a loaded class
        // that fails the cast.
        try {
            return Class.forName(wrapperClass).newInstance() as OptimizerNetworkWrapper
        } catch (error: Error) {
            return null
        } catch (exception: Exception) {
            return null
        }
    }

    override fun applyConfig(globalConfig: GlobalConfig) {
        enableLocation(globalConfig.isLocationEnabled())
        // With a null store URL the pubmatic wrapper gets no CALL_INIT; otherwise the URL is its
        // argument.
        globalConfig.getStoreUrl()?.let {
            pubmaticWrapper?.ecex(CALL_INIT, it)
        }
    }

    override fun init(
        optimizerConfig: OptimizerConfig,
        initCallback: InitCallback?,
        interstitialActivities: Set<Class<out Activity>>
    ) {
        // Class names are resolved at runtime, so a wrapper exists only when its class is packaged
        // in the app; field names need not match the class loaded into them, as with verveWrapper.
        adMobWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.AdMobWrapper")
        facebookWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.FacebookWrapper")
        fyberWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.FyberWrapper")
        smaatoWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.SmaatoWrapper")
        verveWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.PubNativeWrapper")
        vungleWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.VungleWrapper")
        ironSourceWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.IronSourceWrapper")
        pangleWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.PangleWrapper")
        inmobiWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.InmobiWrapper")
        googleAMWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.GoogleAMWrapper")
        renlaRixWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.RenlaRixWrapper")
        pubmaticWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.PubmaticWrapper")
        molocoWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.MolocoWrapper")

        // Register activity lifecycle events
        val application = mContext.applicationContext as Application
        // Only ironSourceWrapper receives forwarded lifecycle events, together with the
        // interstitial activity set. If that wrapper failed to load, the list holds a single null.
        application.registerActivityLifecycleCallbacks(
            ActivityLifecycleForwarder(
                application,
                Collections.singletonList(ironSourceWrapper),
                interstitialActivities
            )
        )

        // Initialize APPLOVIN
        AppLovinSdk.getInstance(mContext).setMediationProvider(AppLovinMediationProvider.MAX)
        // The ready signal comes from this callback, not from init returning.
        AppLovinSdk.getInstance(mContext).initializeSdk { configuration ->
            initialize(initCallback, configuration)
        }

        // Update networks with consent
        updateNetworksConsentStatus()
    }

    /**
     * Passes the context to the five wrappers that take consent updates; wrappers that were not
     * loaded are skipped.
     */
    override fun updateNetworksConsentStatus() {
        fyberWrapper?.ecex(CALL_UPDATE_CONSENT, mContext)
        verveWrapper?.ecex(CALL_UPDATE_CONSENT, mContext)
        vungleWrapper?.ecex(CALL_UPDATE_CONSENT, mContext)
        ironSourceWrapper?.ecex(CALL_UPDATE_CONSENT, mContext)
        facebookWrapper?.ecex(CALL_UPDATE_CONSENT, mContext)
    }

    /**
     * facebookWrapper receives the context while the other three receive true. Before init, or for
     * wrappers that failed to load, nothing is sent.
     */
    fun enableTestAds() {
        facebookWrapper?.ecex(CALL_ENABLE_TEST_ADS, mContext)
        adMobWrapper?.ecex(CALL_ENABLE_TEST_ADS, true)
        verveWrapper?.ecex(CALL_ENABLE_TEST_ADS, true)
        vungleWrapper?.ecex(CALL_ENABLE_TEST_ADS, true)
    }

}
