/*
 * Routes taps on the login screen by clickAction. A value of 0 goes back through AuthActivity, and
 * 1 hides the keyboard and then starts a login or reports a network error. Any other value opens
 * the reset-password destination and logs an analytics event.
 */
package com.brivirel.scanner.auth.login

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.shareLink.ShareLinkEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.auth.AuthActivity
import com.brivirel.scanner.auth.isOnline
import com.brivirel.scanner.auth.hideKeyboard

class LoginClickListener(
    private val fragment: LoginFragment,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // LoginFragment passes 0 for the close view, 1 for the login button and 2 for forgot
        // password.
        if (clickAction == 0) {
            (fragment.activity as? AuthActivity)?.onBackPressed()
        } else if (clickAction == 1) {
            hideKeyboard(view)
            val isOnline = isOnline(fragment.context)
            val viewModel = fragment.viewModel
            // Login runs only when isOnline returns true and both fields are non-blank. Blank input
            // on this path does nothing and shows no error.
            if (isOnline) {
                val email = fragment.binding?.emailEdit?.text?.toString()
                val password = fragment.binding?.passwordEdit?.text?.toString()
                if (!email.isNullOrBlank() && !password.isNullOrBlank()) {
                    viewModel.loginUser(email, password)
                }
            } else {
                viewModel.noNetworkError()
            }
        } else {
            (fragment.activity as? AuthActivity)?.navigateSafely(ActionOnlyNavDirections(R.id.action_resetPassword))
            // This event is tracked even when the activity cast fails and no navigation happens.
            AnalyticsManager.tracker.track(ShareLinkEvent("Web Forgot Password Tapped"))
        }
    }

}
