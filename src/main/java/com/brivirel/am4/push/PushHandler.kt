package com.brivirel.am4.push

import android.os.Bundle
import com.brivirel.am4.push.notification.NotificationLifecycleTracker

/**
 * Reports a tap on an AM4 push (source "am4g") through NotificationLifecycleTracker's report (as on resume): the push's
 * spot is activated and the open goes to BigFoot. The extras are then flagged processed, so the activity that the click
 * receiver opens with them does not report the same tap again.
 */
internal object PushHandler {

    fun onPushOpened(extras: Bundle?) {
        if (extras == null || extras.getString("source", null) != "am4g" || extras.getBoolean("am4_push_processed")) return
        extras.putBoolean("am4_push_processed", true)
        NotificationLifecycleTracker.reportMarketingPayload(extras)
    }
}
