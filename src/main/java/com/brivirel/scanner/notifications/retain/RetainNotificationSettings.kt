/*
 * Stores the time of the last retain notification in private shared preferences, and offers a
 * duration formatter plus the fixed three-day interval text that Receiver logs.
 */
package com.brivirel.scanner.notifications.retain

import android.content.Context
import com.brivirel.scanner.premium.longPreference
import com.brivirel.scanner.utils.DurationFormatter

class RetainNotificationSettings(context: Context) {

    /**
     * Milliseconds since the epoch; -1 means no retain notification has been shown yet.
     */
    var lastPushDisplayed: Long by longPreference(
        context.getSharedPreferences("retainNotifications", Context.MODE_PRIVATE),
        "lastDisplayedPush",
        -1L
    )

    val durationFormatter = DurationFormatter()

    // Minimum interval between retain notifications: 3 days
    val notificationInterval: String = durationFormatter.formatDuration(259200000L)
}
