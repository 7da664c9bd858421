/*
 * Handles Firebase pushes whose data has source "am4g". It first enqueues a WorkManager job that
 * reports receipt once the network is up, then builds and posts a high-priority notification on a
 * channel keyed by package and app name. Tapping the notification reopens the tracked current
 * activity, or else the launcher activity, with every push data entry and is_session_source as
 * extras. An optional image is downloaded twice, once for bounds and once sampled down, and is
 * shown as the large icon or a big picture. Host resources and manifest meta-data supply the
 * channel name, description, icon and color, and the icon is required.
 */
package com.brivirel.am4.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.local.formatDate
import com.brivirel.am4.push.notification.NotificationApplication
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.device.info.PackageInfoUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.URL
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import timber.log.Timber

class Am4FirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Messages without source "am4g" fall through and are ignored; run makes the RemoteMessage
     * members such as data directly reachable.
     */
    override fun onMessageReceived(message: RemoteMessage) = message.run {
        if (data["source"] == "am4g") {
            // Copies every data pair into a Bundle so the same values feed the worker input and
            // travel as extras on the tap intent.
            val bundle = Bundle().apply {
                data.entries.forEach { (key, value) ->
                    putString(key, value)
                }
            }
            // Timber.tag applies only to the next log call, so it is set again before the error
            // log further down.
            Timber.tag("AppMessages4G")
            Timber.d("Schedule push received sending: $bundle")

            val constraints = Constraints.Builder().apply {
                setRequiredNetworkType(NetworkType.CONNECTED)
            }.build()

            // This local data shadows RemoteMessage.data from here on. The push key cmpId is
            // renamed campaign_id, and date records the receipt time now rather than when the work
            // finally runs.
            val data = Data.Builder().apply {
                putString("campaign_id", bundle.getString("cmpId"))
                putString("variant", bundle.getString("variant"))
                putString("date", formatDate(Date()))
                putString("report_url", bundle.getString("report_url"))
            }.build()

            // Runs only with a connection; if the worker asks to retry, delays start at ten
            // minutes and roughly double each time (10, 20, 40 minutes).
            val request = OneTimeWorkRequest.Builder(SendPushReceivedWorker::class.java).apply {
                setConstraints(constraints)
                setInputData(data)
                setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10L,
                    TimeUnit.MINUTES
                )
            }.build()

            // Enqueued before the notification is built, so the receipt report is scheduled even
            // if building the notification throws below.
            WorkManagerImpl.getInstance(AppContext.app)
                .enqueue(request)

            SessionManager.configuration
            val appName = PackageInfoUtils.appName
            // The id joins package and app name, for example com.example.app.Example, and is set
            // on the notification later.
            val channelId = "${AppContext.app.packageName}.$appName"

            with(AppContext.app.resources) {
                // getIdentifier looks a string up by name at runtime and returns 0 when the host
                // app defines none, which selects the fallback.
                val notificationChannelNameStringId = getIdentifier(
                    "appMessagesNotificationChannelName",
                    "string",
                    AppContext.app.packageName
                )

                // Falls back to "<appName> in app messages" when the resource is absent.
                val channelName = (if (notificationChannelNameStringId != 0) {
                    AppContext.app.resources.getString(notificationChannelNameStringId)
                } else {
                    null
                }) ?: "$appName in app messages"

                val notificationChannelDescriptionStringId = getIdentifier(
                    "appMessagesNotificationChannelDescription",
                    "string",
                    AppContext.app.packageName
                )

                val channelDescription =
                    if (notificationChannelDescriptionStringId != 0) AppContext.app.resources.getString(
                        notificationChannelDescriptionStringId
                    ) else null

                // Creates the in-app messages notification channel
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Channels exist only from Android 8.0. Creating one again with the same id
                    // only updates its name and description, so the importance set the first time
                    // stays.
                    val mChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH).apply {
                        // A description is set only when the host app supplies the resource.
                        channelDescription?.let {
                            description = it
                        }
                    }

                    (AppContext.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .createNotificationChannel(mChannel)
                }

                val sessionTracker = SessionTracker.getInstance()
                // Targets the activity class the tracker currently holds, so a tap returns to
                // where the user was; with none, it uses the package's launch intent.
                val appIntent =
                    sessionTracker.currentActivity?.run {
                        Intent(NotificationApplication.application, javaClass)
                    } ?: NotificationApplication.application.packageManager.getLaunchIntentForPackage(
                        NotificationApplication.application.packageName
                    )

                // Throws if there is neither a current activity nor a launch intent. SINGLE_TOP
                // with CLEAR_TOP reuses a running instance of the target and clears activities
                // above it. NEW_TASK is required because the start comes from outside an activity.
                appIntent!!.setFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                )

                // True when no activity was resumed at the moment the push arrived.
                bundle.putBoolean("is_session_source", sessionTracker.resumedActivity == null)
                appIntent.putExtras(bundle)

                // A random request code gives each notification its own PendingIntent; with a
                // shared code, FLAG_UPDATE_CURRENT would overwrite the extras of earlier ones
                // still showing. FLAG_IMMUTABLE is required from Android 12.
                val pendingIntent = PendingIntent.getActivity(
                    NotificationApplication.application,
                    Random().nextInt(),
                    appIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE
                )

                // A missing title or body becomes an empty string, and both also feed the
                // notification id.
                val title = bundle.getString("title") ?: ""
                val text = bundle.getString("body") ?: ""

                val notification =
                    NotificationCompat.Builder(NotificationApplication.application, "in app messages").apply {
                        // The icon is a resource id from manifest meta-data; without that key, an
                        // IllegalStateException stops the notification after the report work is
                        // already queued.
                        setSmallIcon(
                            AppContext.app.packageManager.getApplicationInfo(
                                AppContext.app.packageName,
                                PackageManager.GET_META_DATA
                            ).metaData.run {
                                if (containsKey("com.brivirel.am4.notification_icon")) {
                                    getInt("com.brivirel.am4.notification_icon")
                                } else {
                                    null
                                }
                            } ?: throw IllegalStateException("No com.brivirel.am4.notification_icon defined in manifest file")
                        )

                        // Optional color meta-data holds a color resource id resolved through
                        // ContextCompat.getColor; when it is absent, no accent color is set.
                        AppContext.app.packageManager.getApplicationInfo(
                            AppContext.app.packageName,
                            PackageManager.GET_META_DATA
                        ).metaData.run {
                            if (containsKey("com.brivirel.am4.notification_color")) {
                                getInt("com.brivirel.am4.notification_color")
                            } else {
                                null
                            }
                        }?.let {
                            color = ContextCompat.getColor(
                                NotificationApplication.application,
                                it
                            )
                        }
                        setContentTitle(title)
                        setContentText(text)

                        // BigTextStyle lets long bodies expand; a big picture set below replaces
                        // it.
                        setStyle(
                            NotificationCompat.BigTextStyle().bigText(text)
                        )

                        setAutoCancel(true)
                        setContentIntent(pendingIntent)
                        // Priority governs heads-up display before Android 8.0; from 8.0, the
                        // channel's IMPORTANCE_HIGH does.
                        priority = NotificationCompat.PRIORITY_HIGH
                        // 0 turns off the default sound, vibration and lights.
                        setDefaults(0)
                        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        setChannelId(channelId)
                    }

                val imageUrl = bundle.getString("image")
                // Only the string "1" enables big picture; "true" or a missing key gives false.
                val isBigPicture = bundle.getString("isBigPicture")?.toIntOrNull() == 1
                if (imageUrl != null) {
                    val windowManager =
                        NotificationApplication.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    val density = metrics.density
                    // The target is 192dp tall and twice as wide; at density 2.0 that is 384 by
                    // 768 pixels.
                    val targetNotificationHeight = (density * 192).roundToInt()
                    val targetNotificationWidth = targetNotificationHeight * 2

                    // Any failure in download or decode is logged and yields null, so the
                    // notification is still posted without an image.
                    val bitmap: Bitmap? = try {
                        val options = BitmapFactory.Options().apply {
                            inJustDecodeBounds = true
                        }
                        // The first pass decodes only bounds into options.outHeight and outWidth.
                        // This consumes the stream, so the image is fetched again for the real
                        // decode.
                        URL(imageUrl).openStream().use { stream ->
                            BitmapFactory.decodeStream(stream, null, options)
                        }

                        URL(imageUrl).openStream().use { inputStream ->
                            var inSampleSize = 1
                            val height: Int = options.outHeight
                            val width: Int = options.outWidth
                            // Example with a 384 by 768 target: a 1000 by 2000 image gives halves
                            // 500 and 1000, both pass at 1, so inSampleSize becomes 2; 250 then
                            // fails, so it decodes at 500 by 1000.
                            if (height > targetNotificationHeight || width > targetNotificationWidth) {
                                val halfHeight: Int = height / 2
                                val halfWidth: Int = width / 2
                                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                                // height and width larger than the requested height and width.
                                while (halfHeight / inSampleSize >= targetNotificationHeight && halfWidth / inSampleSize >= targetNotificationWidth) {
                                    inSampleSize *= 2
                                }
                            }
                            // Images already within the target keep inSampleSize 1 and decode at
                            // full size.
                            options.inSampleSize = inSampleSize
                            options.inJustDecodeBounds = false
                            BitmapFactory.decodeStream(inputStream, null, options)
                        }
                    } catch (e: Exception) {
                        Timber.tag("AppMessages4G")
                        Timber.e(e, "Error occurred during image download from URL: $imageUrl")
                        null
                    }

                    // The image becomes the large icon whether or not big picture is requested.
                    if (bitmap != null) {
                        notification.setLargeIcon(
                            bitmap
                        )

                        if (isBigPicture) {
                            // bigLargeIcon(null) hides the large icon while expanded, so only the
                            // big picture shows.
                            notification.setStyle(
                                NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null as Bitmap?)
                            )
                        }
                    }
                }

                // notificationId is a unique int for each notification that you must define
                val notificationId = (title + text).hashCode()
                // The id is the hash of title plus body, so a later push with the same title and
                // body replaces the earlier notification instead of adding another.
                val builtNotification = notification.build()
                NotificationManagerCompat.from(AppContext.app).notify(notificationId, builtNotification)
            }
        }
    }

    override fun onNewToken(token: String) {
        // Stores each refreshed FCM token under the fcm_token user property through
        // SessionManager.
        SessionManager.setUserProperty("fcm_token", token)
    }
}
