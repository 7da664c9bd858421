/*
 * Handles taps on the paywall's close and login views. The action fixed at construction decides
 * the result: the tap either asks the activity to close, or launches the auth activity and records
 * a web-login analytics event.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact

import android.content.Intent
import android.view.View
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.web.WebLoginTappedEvent
import com.brivirel.scanner.auth.AuthActivity

// Action 0 closes the screen, any other value opens the web login.
class SubscriptionClickListener(
    private val activity: TrialSwitchCompactV1SubscriptionActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.onCloseRequested()
            else -> {
                // Request code 15 is the value the activity's onActivityResult checks for a
                // successful login.
                activity.startActivityForResult(
                    Intent(activity, AuthActivity::class.java),
                    15
                )
                AnalyticsManager.tracker.track(
                    WebLoginTappedEvent(
                        WebLoginTappedEvent.Source.Subscription
                    )
                )
            }
        }
    }
}
