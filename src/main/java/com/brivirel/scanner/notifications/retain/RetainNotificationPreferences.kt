/*
 * Keeps retain-notification state: when the last push was displayed, persisted in private shared
 * preferences, plus a retain-period text.
 */
package com.brivirel.scanner.notifications.retain

import android.content.Context
import com.brivirel.ktandroid.platform.content.PreferenceProperty
import com.brivirel.scanner.utils.DurationFormatter

class RetainNotificationPreferences(context: Context) {
    private val lastPushPreference = PreferenceProperty(
        context.getSharedPreferences("retainNotifications", Context.MODE_PRIVATE),
        "lastDisplayedPush",
        -1L,
    )

    /**
     * Reads and writes go through the preference; -1 means no push has been recorded yet.
     */
    var lastPushDisplayed: Long by lastPushPreference

    val durationFormatter: DurationFormatter

    /**
     * Set once at construction and never updated afterwards.
     */
    val retainPeriodText: String

    init {
        durationFormatter = DurationFormatter()
        // Three days in milliseconds
        retainPeriodText = durationFormatter.format(259200000L)
    }
}
