package com.brivirel.am4.push

import android.os.Bundle
import com.brivirel.am4.SessionManager
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.marketing.ExternalActionEvent
import timber.log.Timber

/**
 * Reports a tap on an AM4 push (source "am4g") as NotificationLifecycleTracker does on resume: the push's spot is
 * activated and the open goes to BigFoot. The extras are then flagged processed, so the activity that the click
 * receiver opens with them does not report the same tap again.
 */
internal object PushHandler {

    fun onPushOpened(extras: Bundle?) {
        if (extras == null || extras.getString("source", null) != "am4g" || extras.getBoolean("am4_push_processed")) return
        extras.putBoolean("am4_push_processed", true)
        Timber.tag("AppMessages4G").i("Push opened: $extras")

        val spot = extras.getString("spot", null)
        val variant: String? = extras.getString("variant", null)
        spot?.let { SessionManager.activateSpot(it, variant?.let { v -> mapOf("variant" to v) } ?: emptyMap()) }

        ExternalActionEvent(
            linkedMapOf(
                "spot" to spot,
                "campaign_id" to extras.getString("cmpId", null),
                "campaign_name" to extras.getString("cmpName", null),
                "variant" to variant
            ),
            extras.getBoolean("is_session_source")
        ).let {
            it.sdkVersion = "com.brivirel.am4:2.68.4"
            BigFoot.send(it)
        }
    }
}
