/*
 * Wraps a headless consent SDK behind one object that the app sets up once with a ConsentConfig.
 * init stores the config and starts the SDK. Only after that first start reports success or
 * failure does it begin restarting the SDK on session events with code 101. Separately, session
 * codes 101 and 202 register and unregister two broadcast receivers that pass promotional push and
 * email consent on to promotional listeners. SDK banner events and start results reach consent
 * listeners through the notify helpers, and the initialized flag gates the UI until a start
 * succeeds.
 */
package com.brivirel.consent

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.DataModel.OTUXParams
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import java.util.Locale
import org.json.JSONObject
import unnamed.ActivityTracker
import unnamed.Analytics
import unnamed.AppContext
import unnamed.BannerListener
import unnamed.ConsentConfig
import unnamed.ConsentListener
import unnamed.Logger
import unnamed.PromotionalConsentListener

object Consent {

    /**
     * init sets this before any restart reads it; since it is lateinit, reading it earlier throws.
     */
    lateinit var config: ConsentConfig

    /**
     * A new instance replaces this on every initInternal call; while it is null, every query
     * through it returns false or does nothing.
     */
    @SuppressLint("StaticFieldLeak")
    private var sdk: OTPublishersHeadlessSDK? = null

    /**
     * The start callback writes this and public methods read it, hence volatile; it is false
     * between a restart and that restart's success callback.
     */
    @Volatile
    private var initialized = false

    private val analytics by lazy { Analytics() }
    private val consentListeners = mutableListOf<ConsentListener>()
    private val promotionalListeners = mutableListOf<PromotionalConsentListener>()
    /**
     * The same listener instance is attached to each SDK instance that initInternal creates.
     */
    private val sdkListener = SdkEventListener()
    private val promotionalPushReceiver = PushConsentReceiver()
    private val promotionalEmailReceiver = EmailConsentReceiver()

    /**
     * observeSession is passed as onDone, so restarts on session events begin only after the first
     * start callback fires, on either path, while observeUcpEvents subscribes at once.
     */
    fun init(sg: ConsentConfig) {
        config = sg
        initInternal(sg, ::observeSession)
        observeUcpEvents()
    }

    // Restarts the SDK with the stored config on every matching session event
    private fun observeSession() {
        ActivityTracker.instance.sessionEvents.filter(::isUcpStartCode).subscribe {
            initInternal(config)
        }.start()
    }

    private fun observeUcpEvents() {
        ActivityTracker.instance.sessionEvents.subscribe(::onConsentResult)
            .start()
    }

    /**
     * The same code also registers the promotional receivers in onConsentResult.
     */
    private fun isUcpStartCode(code: Int) =
        code == 101

    // 101 registers the promotional consent receivers, 202 unregisters them
    private fun onConsentResult(code: Int?) {
        // Receivers are attached to the application context. 101 registers them and 202
        // unregisters them.
        when (code) {
            101 -> {
                AppContext.instance.context.applicationContext.let {
                    ContextCompat.registerReceiver(it, promotionalPushReceiver, IntentFilter("52f6c1e4-e984-4ca8-a699-8c33efe9f8d9"), ContextCompat.RECEIVER_NOT_EXPORTED)
                }
                AppContext.instance.context.applicationContext.let {
                    ContextCompat.registerReceiver(it, promotionalEmailReceiver, IntentFilter("373a8060-4a93-432c-9c6e-e565733938f6"), ContextCompat.RECEIVER_NOT_EXPORTED)
                }
            }
            202 -> {
                AppContext.instance.context.applicationContext.unregisterReceiver(promotionalPushReceiver)
                AppContext.instance.context.applicationContext.unregisterReceiver(promotionalEmailReceiver)
            }
        }
    }

    /**
     * A listener added after a successful start gets onReady at once, before it joins the list, so
     * notifyReady does not call it twice; one added earlier waits for notifyReady.
     */
    fun addConsentListener(listener: ConsentListener) {
        if (initialized)
            listener.onReady()

        consentListeners.add(listener)
    }

    /**
     * Both branches need an AppCompatActivity in the foreground; false opens the full UI through
     * setupUI with 0 instead of the banner.
     */
    fun showConsentUi(showBanner: Boolean) {
        if (!initialized) {
            Logger.log("Module is not initialized yet.")
            return
        }

        val activity = ActivityTracker.instance.currentActivity as? AppCompatActivity
        if (activity == null) {
            Logger.log("Unable to start consent screen. Application is not in foreground.")
            return
        }

        if (showBanner) sdk?.showBannerUI(activity) else sdk?.setupUI(activity, 0)
    }

    /**
     * A null sdk gives false, because null == true is false.
     */
    fun shouldShowBanner() = sdk?.shouldShowBanner() == true

    fun isBannerShown(): Boolean {
        // The SDK reports an int, and only 1 counts as shown.
        return sdk?.isBannerShown(AppContext.instance.context) == 1
    }

    /**
     * Reads the IAB TCF string from default shared preferences; a missing key gives an empty
     * string.
     */
    fun getTcString(context: Context): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_TCString", "").orEmpty()
    }

    fun getUsPrivacyString(context: Context): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("IABUSPrivacy_String", "").orEmpty()
    }

    private fun hasGroupConsent(groupId: String): Boolean {
        // Only status 1 counts as consent; any other value, or a null sdk, gives false.
        return sdk?.getConsentStatusForGroupId(groupId) == 1
    }

    /**
     * Returns true if the user gave consent for the default group.
     */
    fun hasDefaultConsent() =
        hasGroupConsent("C0019")

    /**
     * Uses the same id string as the action in the push receiver's IntentFilter.
     */
    fun setPushConsent(given: Boolean) {
        sdk?.updateUCPurposeConsent("52f6c1e4-e984-4ca8-a699-8c33efe9f8d9", given)
    }

    fun setEmailConsent(given: Boolean) {
        sdk?.updateUCPurposeConsent("373a8060-4a93-432c-9c6e-e565733938f6", given)
    }

    fun addPromotionalConsentListener(listener: PromotionalConsentListener) {
        promotionalListeners += listener
    }

    /**
     * Clears the flag first, so showConsentUi refuses while the new instance starts; a failed
     * start leaves it false.
     */
    private fun initInternal(sg: ConsentConfig, onDone: () -> Unit = {}) {
        initialized = false
        sdk = OTPublishersHeadlessSDK(AppContext.instance.context).apply {
            addEventListener(sdkListener)

            val otUXParams = OTUXParams.OTUXParamsBuilder.newInstance()
                .setOTSDKTheme("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR")
                .build()

            val otSdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
                .setOtBannerHeightRatio("full")
                .shouldCreateProfile("false")
                .setOTUXParams(otUXParams)
                .build()

            // The language is read from the device locale at each start, for example "en" for an
            // English locale.
            startSDK(
                sg.storageLocation,
                sg.domainId,
                Locale.getDefault().language,
                otSdkParams,
                StartSdkCallback(onDone))
        }
    }

    /**
     * This listener is shared by every SDK instance, and it acts through the object's current sdk,
     * not the instance that fired the event.
     */
    private class SdkEventListener : BannerListener() {

        override fun allSDKViewsDismissed(s: String) {
            // A dismissal whose reason starts with "banner - close", in any letter case, is saved
            // as reject all and reported as onRejectAll before every listener gets onDismiss.
            if (s.startsWith("banner - close", true)) {
                sdk?.saveConsent("Banner - Reject All")

                onRejectAll()
            }

            notifyDismissed()
        }

        override fun onShowBanner() {
            analytics.trackBannerShown()

            notifyBannerShown()
        }

        override fun onRejectAll() {
            notifyPreferencesChanged()
            analytics.trackConsent(hasDefaultConsent())
        }
    }

    private class EmailConsentReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                // A missing extra returns quietly; malformed JSON or a missing status key ends in
                // the catch, so no listener is called.
                val status = intent?.getStringExtra("OT_UCP_EVENT_STATUS") ?: return
                // For example, {"status":1} gives true and {"status":0} gives false.
                val consent = JSONObject(status).getInt("status") == 1
                promotionalListeners.forEach { it.onPromotionalEmailConsentChanged(consent) }
            } catch (e: Throwable) {
            }
        }
    }

    private class PushConsentReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                // Parsed the same way as the email receiver, but it calls the push callback
                // instead.
                val status = intent?.getStringExtra("OT_UCP_EVENT_STATUS") ?: return
                val consent = JSONObject(status).getInt("status") == 1
                promotionalListeners.forEach { it.onPromotionalPushConsentChanged(consent) }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * The listener must be set before ON_DESTROY arrives, since it is lateinit; on destroy, that
     * listener is removed from the consent list.
     */
    class ConsentListenerObserver : LifecycleEventObserver {

        lateinit var listener: ConsentListener

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (Lifecycle.Event.ON_DESTROY == event) {
                consentListeners.remove(listener)
            }
        }
    }

    /**
     * Works like ConsentListenerObserver, but removes the listener from the promotional list.
     */
    class PromotionalListenerObserver : LifecycleEventObserver {

        lateinit var listener: PromotionalConsentListener

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (Lifecycle.Event.ON_DESTROY == event) {
                promotionalListeners.remove(listener)
            }
        }
    }

    private fun notifyBannerShown() =
        consentListeners.forEach(ConsentListener::onBannerShown)

    private fun notifyDismissed() = consentListeners.forEach(ConsentListener::onDismiss)

    private fun notifyPreferencesChanged() =
        consentListeners.forEach(ConsentListener::onPreferencesChanged)

    private fun notifyConsentError(e: ConsentException) =
        consentListeners.forEach { it.onConsentError(e) }

    private fun notifyReady() = consentListeners.forEach(ConsentListener::onReady)

    /**
     * onDone runs on both paths, so session restarts are observed even when the first start fails.
     */
    private class StartSdkCallback(private val onDone: () -> Unit) : OTCallback {

        override fun onSuccess(response: OTResponse) {
            // The flag is set before listeners are notified, so a listener that calls
            // showConsentUi from onReady is not refused.
            initialized = true
            onDone()
            notifyReady()
        }

        override fun onFailure(response: OTResponse) {
            // On failure the flag stays false, so showConsentUi keeps refusing until a later
            // restart succeeds.
            notifyConsentError(ConsentException(response.responseCode, response.responseMessage))
            onDone()
        }
    }
}
