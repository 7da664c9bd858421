/*
 * Turns a click on a trial-check subscription screen into one of two outcomes, picked by the
 * action code fixed at construction. Sign-in opens the auth screen for a result and logs a tap
 * event, while every other code, known or not, asks the activity to close.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch

import android.content.Intent
import android.view.View
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.web.WebLoginTappedEvent
import com.brivirel.scanner.auth.AuthActivity

class TrialCheckClickListener(
    private val activity: TrialCheckSubscriptionActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            ACTION_SIGN_IN -> {
                activity.startActivityForResult(Intent(activity, AuthActivity::class.java), RC_LOGIN)
                AnalyticsManager.tracker.track(WebLoginTappedEvent(WebLoginTappedEvent.Source.Subscription))
            }
            ACTION_DEFAULT -> activity.onCloseRequested()
            ACTION_CLOSE_BASE -> activity.onCloseRequested()
            ACTION_CLOSE_RIGHT -> activity.onCloseRequested()
            else -> activity.onCloseRequested()
        }
    }

    /**
     * Only the two close codes are public for callers to name.
     */
    companion object {
        private const val RC_LOGIN = 15
        private const val ACTION_SIGN_IN = 0
        const val ACTION_CLOSE_BASE = 1
        const val ACTION_CLOSE_RIGHT = 2
        private const val ACTION_DEFAULT = 3
    }
}
