/*
 * Exposes the process-wide Application held by AppContext through a static accessor on this
 * abstract base.
 */
package com.brivirel.am4.push.notification

import android.app.Application
import com.brivirel.android.AppContext

internal abstract class NotificationApplication : PushNotificationMarker {

    companion object {
        /**
         * Returns the application instance.
         */
        val application: Application get() = AppContext.app
    }
}
