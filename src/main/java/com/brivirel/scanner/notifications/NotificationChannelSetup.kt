/*
 * Registers the app's two notification channels, "Share" and "Retain", each with a localized name
 * and default importance, when run as an initializer. The Context is pulled from Koin, so Koin
 * must be started before init() runs.
 */
package com.brivirel.scanner.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.brivirel.scanner.app.R
import com.brivirel.scanner.init.Initializer
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class NotificationChannelSetup : Initializer, KoinComponent {

    override fun init() {
        val context: Context = get()
        // Notification channels exist only from API 26. Older devices skip this block and post
        // notifications without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val shareChannel = NotificationChannel(
                "Share",
                context.getString(R.string.share_notification_channel),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            // Creating a channel whose ID already exists does not make a duplicate, so init() can
            // run on every start.
            notificationManager.createNotificationChannel(shareChannel)

            val retainChannel = NotificationChannel(
                "Retain",
                context.getString(R.string.retain_notification_channel),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            notificationManager.createNotificationChannel(retainChannel)
        }
    }
}
