/*
 * Runnable that restarts TransactionsService with an attempt count and a status-update flag, but
 * only while SessionTracker reports the app as visible. If the service fails to start, the error
 * is logged and run() returns normally.
 */
package com.brivirel.android.transaction.manager.service

import android.content.Intent
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import timber.log.Timber

/**
 * Starts [TransactionsService] again with the given attempt number, unless the app is no longer on screen.
 */
class RetryStarter(@JvmField val attempt: Int, @JvmField val updateStatus: Boolean) :
    Runnable {
    override fun run() {
        if (!SessionTracker.getInstance().isAppVisible) {
            Timber.tag("TransactionManager").d("TransactionsService: App is not on screen. Cancel attempts.")
            return
        }

        // Any exception from startService is caught here, so run() never throws to whatever
        // executes it.
        try {
            AppContext.app.startService(
                Intent(
                    AppContext.app,
                    TransactionsService::class.java
                )
                    .putExtra("attempt", attempt)
                    .putExtra("update_status", updateStatus)
            )
        } catch (e: Exception) {
            Timber.tag("TransactionManager").e(e, "Unable to start service after retry")
        }
    }
}
