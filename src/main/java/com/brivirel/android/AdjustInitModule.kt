/*
 * Configures and starts the Adjust SDK from the app's Config and attaches identifying session
 * callback parameters to it. initModule builds the Adjust config and adds the ld-track id from the
 * config, or from the stored "k2" preference when the config's value is empty. It then looks up
 * the advertising id on a background thread and registers a lifecycle handler. trackLdTrackId
 * fills that same "k2" preference the first time an id arrives, so initModule reads it back on
 * later starts. trackSubLdTrackId sends its event on every call.
 */
package com.brivirel.android

import android.app.Application
import android.text.TextUtils
import androidx.annotation.Keep
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.brivirel.android.config.Config
import com.brivirel.android.event.prefs.PreferencesHolder
import com.brivirel.android.event.prefs.PreferencesStore
import com.brivirel.android.module.ModuleInitializer
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlin.concurrent.thread
import timber.log.Timber

@Keep
class AdjustInitModule : ModuleInitializer {
    override fun initModule(application: Application, config: Config) {
        val adjustConfig = config.adjustConfig
        val appToken = adjustConfig.adjustAppToken
        val brivirelAdjustConfig = BrivirelAdjustConfig(application, appToken)
        // The secret id and the four info values are set only when the config reports a secret;
        // otherwise Adjust is started without one.
        if (adjustConfig.hasAppSecret()) {
            brivirelAdjustConfig.setAppSecret(
                adjustConfig.adjustAppSecretId,
                adjustConfig.adjustAppInfo1,
                adjustConfig.adjustAppInfo2,
                adjustConfig.adjustAppInfo3,
                adjustConfig.adjustAppInfo4,
            )
        }
        Adjust.onCreate(brivirelAdjustConfig)

        // The config value wins. The stored preference is only a fallback, read after
        // PreferencesStore.init, which this class runs before each use of PreferencesHolder.
        var ldTrackId = config.ldTrack

        if (TextUtils.isEmpty(ldTrackId)) {
            PreferencesStore.init(AppContext.app.applicationContext)

            ldTrackId = PreferencesHolder.instance.rxPreferences.getString("k2", "").get()
        }

        if (!TextUtils.isEmpty(ldTrackId)) {
            Adjust.addSessionCallbackParameter(LDTRACK_ID, ldTrackId)
        }

        setupDeviceId()
        application.registerActivityLifecycleCallbacks(AdjustSimpleLifecycleHandler())
    }

    private fun setupDeviceId() {
        // The advertising id lookup blocks, so it runs off the calling thread.
        thread {
            // Any exception from the lookup is caught and discarded, which leaves the device_id
            // parameter unset for the session.
            runCatching {
                val gadId: String? = AdvertisingIdClient.getAdvertisingIdInfo(AppContext.app).id
                if (!TextUtils.isEmpty(gadId)) {
                    Adjust.addSessionCallbackParameter("device_id", gadId)
                }
            }
        }
    }

    /**
     * Method track ld-track id to AdJust session and send event to external service.
     * This method sends the event only first time when user get ld-track id.
     * @param ldTrackId ld-track id
     */
    fun trackLdTrackId(ldTrackId: String, config: Config) {
        Timber.d("tracking %s to adjust", ldTrackId)

        PreferencesStore.init(AppContext.app.applicationContext)
        val preferencesStore = PreferencesHolder.instance

        // A stored non-empty value means an id was already reported, so the session parameter, the
        // event and the write are all skipped. For example, a second call with any id does
        // nothing.
        val currentLdTrackId = preferencesStore.rxPreferences.getString("k2", "").get()
        if (TextUtils.isEmpty(currentLdTrackId)) {
            Adjust.addSessionCallbackParameter(LDTRACK_ID, ldTrackId)

            val adjustEvent = AdjustEvent(config.houstonConfig?.ldTrackAdjustEventToken)
            adjustEvent.addCallbackParameter(LDTRACK_ID, ldTrackId)

            Adjust.trackEvent(adjustEvent)

            PreferencesStore.init(AppContext.app.applicationContext)
            preferencesStore.rxPreferences.getString("k2", "").set(ldTrackId)
        }
    }

    /**
     * Method track subld-track id to AdJust session and send event to external service.
     * @param subLdTrackId subld-track id
     */
    fun trackSubLdTrackId(subLdTrackId: String, config: Config) {
        Timber.d("tracking subldtrack %s to adjust", subLdTrackId)
        // The event token comes from houstonConfig and is null when that config is missing.
        val adjustEvent = AdjustEvent(config.houstonConfig?.subldTrackAdjustEventToken)
        adjustEvent.addCallbackParameter(SUB_LDTRACK_ID, subLdTrackId)
        Adjust.trackEvent(adjustEvent)
    }

    companion object {
        private const val LDTRACK_ID = "ldtrackid"
        private const val SUB_LDTRACK_ID = "subldtrackid"
    }
}
