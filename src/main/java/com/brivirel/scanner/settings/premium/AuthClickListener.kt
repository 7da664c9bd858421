/*
 * Handles a settings button tap for web sign-in. Mode 0 opens AuthActivity and records a
 * login-tapped event from Settings. Any other mode logs out through the SettingRootFragment's view
 * model and records a log-out event. The button's context serves both as the launch context and as
 * the hosting activity.
 */
package com.brivirel.scanner.settings.premium

import android.content.Intent
import android.view.View
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.shareLink.ShareLinkEvent
import com.brivirel.scanner.analytics.event.web.WebLoginTappedEvent
import com.brivirel.scanner.auth.AuthActivity
import com.brivirel.scanner.settings.SettingRootFragment
import com.google.android.material.button.MaterialButton

class AuthClickListener(
    internal val button: MaterialButton,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when {
            // Only 0 means sign in; every other value, not just 1, takes the log-out branch.
            mode == 0 -> {
                button.context.startActivity(Intent(button.context, AuthActivity::class.java))
                AnalyticsManager.tracker.track(
                    WebLoginTappedEvent(WebLoginTappedEvent.Source.Settings)
                )
            }
            else -> {
                (button.context as? NavigatorActivity)?.run {
                    (currentFragment as? SettingRootFragment)?.settingsViewModel?.apply {
                        // Logout runs only when the button sits in a NavigatorActivity whose
                        // current fragment is a SettingRootFragment with a non-null view model;
                        // otherwise nothing happens here.
                        logout()
                    }
                }

                // Tracked even when the casts above fail and no logout took place.
                AnalyticsManager.tracker.track(
                    ShareLinkEvent("Web Log Out Tapped")
                )
            }
        }
    }
}
