package com.brivirel.am4.push.notification

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.brivirel.am4.SessionManager
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.marketing.ExternalActionEvent
import com.google.firebase.messaging.MessagingAnalytics
import timber.log.Timber
import java.util.Collections
import java.util.WeakHashMap

/**
 * The constructor picks the role. Mode 0 holds the Application and handles am4g pushes on resume.
 * Mode 1 holds a set of intents and logs Firebase notification opens on create.
 */
class NotificationLifecycleTracker : Application.ActivityLifecycleCallbacks {

    private val target: Any
    private val mode: Int

    constructor(target: Application) {
        mode = 0
        this.target = target
    }

    constructor() {
        mode = 1
        // The set has weak keys, so entries drop once their intent is garbage collected.
        this.target =
            Collections.newSetFromMap<Any>(WeakHashMap<Any?, Boolean?>())
    }


    private fun handleNotificationIntent(intent: Intent) {
        var data: Bundle? = null
        try {
            // If reading the extras throws, data stays null and nothing is logged.
            data = intent.extras?.getBundle(NOTIFICATION_ANALITICS_DATA)
        } catch (rte: RuntimeException) {
        }

        // Log the notification open event to Firebase Analytics.
        if (data != null) {
            // Only the string "1" counts. The _no event is logged for these even when
            // GOOGLE_C_A_TC is not "1" or there is no connector.
            if ("1" == data.getString(GOOGLE_C_A_E)) {
                // Notification open event detected: Firebase logs the campaign property and event when
                // GOOGLE_C_A_TC is "1" (with its analytics connector), and the _no event.
                MessagingAnalytics.logNotificationOpen(data)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (mode) {
            // Mode 0 ignores creation and only acts on resume.
            0 -> return
            else -> {
                val intent = activity.intent ?: return

                // skip intents seen
                if (!(target as MutableSet<Intent>).add(intent)) return

                // On API 25 and below, handling runs in a later main looper pass, after this
                // callback returns.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    // On API 25 and below, handle the intent in a later main looper pass
                    Handler(Looper.getMainLooper()).post { handleNotificationIntent(intent) }
                } else {
                    handleNotificationIntent(intent)
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {
                val extras = activity.intent?.extras ?: return
                // Only am4g payloads not yet flagged as processed are handled.
                if (extras.getString("source", null) == "am4g"
                    && !extras.getBoolean("am4_push_processed")
                ) {

                    // Mark the intent so the push payload is not processed again
                    try {
                        (activity.intent?.clone() as? Intent)?.let { intent ->
                            intent.putExtra("am4_push_processed", true)
                            // The flagged clone makes later resumes of this activity skip the
                            // payload. If cloning throws, the flag is not set.
                            activity.intent = intent
                        }
                    } catch (e: Throwable) {
                    }

                    reportMarketingPayload(extras)

                    // The broadcast carries the push extras. target is an Application only in mode
                    // 0.
                    val intent = Intent("com.brivirel.am4.NOTIFICATION_OPENED")
                    intent.putExtras(extras)
                    (target as Context).sendBroadcast(intent)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> return
            else -> {
                // Only finishing activities drop their intent. A paused activity that will be
                // recreated keeps its intent in the set, so it is not handled again.
                if (activity.isFinishing) (target as MutableSet<Intent>).remove(activity.intent)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {

        /**
         * Name of bundle with analytics data in Firebase Notifications.
         */
        const val NOTIFICATION_ANALITICS_DATA = "gcm.n.analytics_data"

        /**
         * Google Analytics constants for Firebase Notifications.
         */
        private const val GOOGLE_C_A_E = "google.c.a.e"
        private const val GOOGLE_C_A_TC = "google.c.a.tc"

        /** Activates the push's spot and sends the open to BigFoot (also for a tap that the click receiver reports). */
        internal fun reportMarketingPayload(extras: Bundle) {
            Timber.tag("AppMessages4G")
                .i("Handling marketing payload: ${extras}")

            val isSessionSource = extras.getBoolean("is_session_source")
            // Variant payload, which will be used later with push alignment
            val variant: String? = extras.getString("variant", null)

            // Check if push has spot payload
            val spotPayload = extras.getString("spot", null)
            if (spotPayload != null) {
                Timber.tag("AppMessages4G")
                    .i("Spot extracted from application launch options: spot=$spotPayload")
                // The variant is passed only when present.
                if (variant == null) {
                    SessionManager.activateSpot(spotPayload, emptyMap())
                } else {
                    SessionManager.activateSpot(
                        spotPayload,
                        mapOf("variant" to variant)
                    )
                }
            }

            val spot = extras.getString("spot", null)
            val cmpId = extras.getString("cmpId", null)
            val cmpName = extras.getString("cmpName", null)
            // Sent whether or not a spot exists. Absent values stay in the map as null.
            ExternalActionEvent(
                linkedMapOf(
                    "spot" to spot,
                    "campaign_id" to cmpId,
                    "campaign_name" to cmpName,
                    "variant" to variant
                ),
                isSessionSource
            ).let {
                it.sdkVersion = "com.brivirel.am4:2.68.4"
                BigFoot.send(it)
            }
        }
    }
}
