/*
 * Registers the "Share" and "Retain" notification channels, using an app Context obtained from
 * Koin and channel names from string resources. Receiver posts its notifications to the "Retain"
 * channel id, so the two ids must stay in step.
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

class NotificationChannelsInitializer : Initializer, KoinComponent {

    override fun init() {
        val context: Context = get()

        // Notification channels exist only from API 26, and older versions post without one, so
        // nothing is done there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val shareChannelName = context.getString(R.string.share_notification_channel)
            notificationManager.createNotificationChannel(
                NotificationChannel("Share", shareChannelName, NotificationManager.IMPORTANCE_DEFAULT)
            )
            // The id "Retain" must match the channel id that Receiver passes to
            // NotificationCompat.Builder, or its notifications would target a channel that was
            // never created.
            val retainChannelName = context.getString(R.string.retain_notification_channel)
            notificationManager.createNotificationChannel(
                NotificationChannel("Retain", retainChannelName, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }
}
