/*
 * Owns the consent SDK instance and the shared state the module's other classes read. startSdk
 * clears the initialized flag, creates the headless SDK with an event listener, a light
 * app-compact theme and profile creation turned off, then starts it with the app URL, the app id
 * and the device language. ConsentCallback later sets the flag and notifies the listeners.
 * showConsentScreen shows the banner only after initialization and only when a resumed
 * AppCompatActivity exists.
 */
package com.brivirel.consent

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.DataModel.OTUXParams
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.brivirel.consent.analytics.ConsentAnalytics
import timber.log.Timber
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

object ConsentManager {

    internal var config: ConsentConfig? = null
    @JvmField
    internal var sdk: OTPublishersHeadlessSDK? = null

    /**
     * Volatile, so a write made from the SDK callback is visible to readers on other threads.
     */
    @Volatile
    @JvmField
    internal var initialized = false

    @JvmField
    internal val analytics = lazy { ConsentAnalytics() }
    /**
     * Copy-on-write lists let callbacks iterate over the listeners while others are added or
     * removed, without a ConcurrentModificationException.
     */
    @JvmField
    internal val listeners = CopyOnWriteArrayList<ConsentListener>(ArrayList())
    @JvmField
    internal val promotionalListeners = CopyOnWriteArrayList<PromotionalConsentListener>(ArrayList())
    private val eventListener = ConsentEventListener()
    /**
     * The constructor argument tells the two receivers apart. ConsentCallback registers one for
     * the init broadcast and one for the session broadcast after a successful start.
     */
    internal val initReceiver = PromotionalConsentReceiver(1)
    internal val sessionReceiver = PromotionalConsentReceiver(0)

    fun startSdk(config: ConsentConfig, onFinished: () -> Unit) {
        // Cleared first, so during a restart showConsentScreen refuses to run until the new start
        // succeeds.
        initialized = false
        val headlessSdk = OTPublishersHeadlessSDK(AppContext.app)
        sdk = headlessSdk
        headlessSdk.addEventListener(eventListener)
        val themeParams = OTUXParams.OTUXParamsBuilder.newInstance()
            .setOTSDKTheme("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR")
            .build()
        val sdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
            .shouldCreateProfile("false")
            .setOTUXParams(themeParams)
            .build()
        headlessSdk.startSDK(
            config.appUrl,
            config.appId,
            Locale.getDefault().language,
            sdkParams,
            ConsentCallback(onFinished)
        )
        SessionTracker.getInstance()
            .sessionState
            .subscribe { }
    }

    /**
     * Invoked once the consent SDK start has completed.
     */
    fun observeSession() {
    }

    /**
     * Shows consent screen
     */
    fun showConsentScreen() {
        if (!initialized) {
            Timber.tag("Consent").w("Module is not initialized yet.")
            return
        }
        // Any resumed activity that is not an AppCompatActivity counts as "not in foreground",
        // because showBannerUI is given an AppCompatActivity.
        val fragmentActivity = SessionTracker.getInstance().getResumedActivity()
        if (fragmentActivity is AppCompatActivity) {
            sdk?.showBannerUI(fragmentActivity)
        } else {
            Timber.tag("Consent")
                .w("Unable to start consent screen. Application is not in foreground.")
        }
    }
}
