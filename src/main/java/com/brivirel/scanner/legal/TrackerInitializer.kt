/*
 * Collects the consent state of each ad and analytics SDK into tracker wrappers and registers them
 * with a PrivacyComponent. Each wrapper gets the SDK's current consent as its starting value, plus
 * a callback that writes a new choice back to that SDK. registerAppTrackers suspends because Verve
 * is added only after waiting up to five seconds for HyBid's user data manager. If that wait ends
 * with null, Verve is left out and nothing fails.
 */
package com.brivirel.scanner.legal

import android.app.Application
import com.applovin.sdk.AppLovinPrivacySettings
import com.dormevan.legal.Legal
import com.dormevan.legal.privacy.Tracker.AppLovin
import com.dormevan.legal.privacy.Tracker.FirebaseAnalytics
import com.dormevan.legal.privacy.Tracker.FirebaseProfiling
import com.dormevan.legal.privacy.Tracker.Fyber
import com.dormevan.legal.privacy.Tracker.IronSource
import com.dormevan.legal.privacy.Tracker.MetaAudienceNetwork
import com.dormevan.legal.privacy.Tracker.RenlaRix
import com.dormevan.legal.privacy.Tracker.Pangle
import com.dormevan.legal.privacy.Tracker.PicoProfiling
import com.dormevan.legal.privacy.Tracker.Smaato
import com.dormevan.legal.privacy.Tracker.Unity
import com.dormevan.legal.privacy.Tracker.Verve
import com.dormevan.legal.privacy.Tracker.Vungle
import com.dormevan.legal.privacy.PrivacyComponent
import com.dormevan.pico.PicoInstance
import com.brivirel.scanner.app.R
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.facebook.ads.AdSettings
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.firebase.analytics.FirebaseAnalytics as FirebaseAnalyticsSdk
import com.ironsource.mediationsdk.IronSource as IronSourceSdk
import com.renlarix.sdk.RenlaRix as RenlaRixSdk
import com.renlarix.sdk.privacy.RenlaRixPrivacyPreferences
import com.smaato.sdk.core.SmaatoSdk
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings
import kotlinx.coroutines.withTimeoutOrNull
import net.pubnative.lite.sdk.HyBid
import kotlin.time.Duration.Companion.seconds

class TrackerInitializer(
    private val context: Application,
    private val pico: PicoInstance,
    val legalConfig: Legal,
) {

    /**
     * Must run in a coroutine. The fixed list is registered in the order it is declared, and
     * Verve, when present, is registered last.
     */
    suspend fun registerAppTrackers(privacyStore: PrivacyComponent) {
        // Starting values are read from each SDK. AppLovin counts an unset consent as granted.
        // Fyber and Unity count anything other than a Boolean true as denied, and Smaato maps null
        // to false.
        val trackers = listOf(
            PicoProfiling(
                context,
                context.getString(R.string.app_name),
                pico
            ),
            AppLovin(
                context,
                !AppLovinPrivacySettings.isUserConsentSet(context) || AppLovinPrivacySettings.hasUserConsent(context)
            ) {
                AppLovinPrivacySettings.setHasUserConsent(it, context)
            },
            FirebaseAnalytics(context) {
                FirebaseAnalyticsSdk.getInstance(context).setAnalyticsCollectionEnabled(it)
            },
            FirebaseProfiling(context) {
                // Consent is stored as the string "true" or "false" in a user property, not as a
                // Boolean.
                FirebaseAnalyticsSdk.getInstance(context).setUserProperty("allow_personalized_ads", it.toString())
            },
            Fyber(context, InneractiveAdManager.getGdprConsent() == true) {
                InneractiveAdManager.setGdprConsent(it)
            },
            IronSource(context) {
                IronSourceSdk.setConsent(it)
            },
            MetaAudienceNetwork(context, true) {
                // Granting clears the processing options; denying sets the Limited Data Use flag.
                AdSettings.setDataProcessingOptions(if (it) arrayOf() else arrayOf("LDU"))
            },
            RenlaRix(context, !RenlaRixSdk.getPrivacyPreferences().isDoNotTrack) {
                // The SDK stores the opposite of consent, so granting sets do-not-track to false.
                RenlaRixSdk.setPrivacyPreferences(RenlaRixPrivacyPreferences.Builder().setDoNotTrack(!it).build())
            },
            Pangle(context, PAGConfig.getGDPRConsent() == 1) {
                // Pangle keeps consent as an int: 1 for granted and 0 for denied. The starting
                // value is checked against 1 to match.
                PAGConfig.setGDPRConsent(if (it) 1 else 0)
            },
            Smaato(context, SmaatoSdk.isLGPDConsentEnabled() ?: false) {
                SmaatoSdk.setLGPDConsentEnabled(it)
            },
            MetaData(context).let { metaData ->
                Unity(context, metaData.get("gdpr.consent") == true) {
                    metaData.set("gdpr.consent", it)
                    // The value set on the MetaData object takes effect only once commit is
                    // called.
                    metaData.commit()
                }
            },
            Vungle(context, VunglePrivacySettings.getGDPRStatus() == "opted_in") {
                // When read back, only the status string "opted_in" counts as consent.
                VunglePrivacySettings.setGDPRStatus(it, null)
            },
        )
        // Registering the fixed list before the wait keeps these trackers available even if the
        // Verve lookup times out.
        trackers.forEach { privacyStore.registerTracker(it) }

        // The Verve tracker is only registered if its data manager becomes available in time
        withTimeoutOrNull(5.seconds) {
            // withTimeoutOrNull gives null on timeout, and a null manager also skips the let
            // block. In either case Verve is not registered.
            HyBid.getUserDataManager()
        }?.let { manager ->
            val verve = Verve(context, manager.canCollectData()) {
                // The callback works on the manager captured above, so later consent changes go to
                // that same instance.
                if (it) manager.grantConsent() else manager.denyConsent()
            }
            privacyStore.registerTracker(verve)
        }
    }
}
