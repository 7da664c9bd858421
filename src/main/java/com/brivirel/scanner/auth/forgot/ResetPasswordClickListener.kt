/*
 * Handles the two buttons on the reset-password screen, chosen by clickAction. A value of 0 steps
 * back through the nav host's controller. Any other value hides the keyboard, then asks the
 * fragment's view model either to reset the password or to report a network error.
 */
package com.brivirel.scanner.auth.forgot

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.shareLink.ShareLinkEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.auth.AuthActivity
import com.brivirel.scanner.auth.isOnline
import com.brivirel.scanner.auth.hideKeyboard

class ResetPasswordClickListener(
    private val fragment: ResetPasswordFragment,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Going back needs the fragment to be attached to an AuthActivity; otherwise this branch
        // does nothing.
        if (clickAction == 0) {
            (fragment.activity as? AuthActivity)?.run {
                (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment)
                    .findNavController()
                    .navigateUp()
            }
        } else {
            hideKeyboard(view)
            val isOnline = isOnline(fragment.context)
            val viewModel = fragment.viewModel
            // A reset is requested only when isOnline returns true and the email text is non-null; a
            // blank email is still sent.
            if (isOnline) {
                fragment.binding?.emailEdit?.text?.toString()?.let {
                    viewModel.resetPassword(it)
                }
            } else {
                viewModel.noNetworkError()
            }
            // This event is tracked on every non-back tap, whether a reset was requested or the
            // network error was shown.
            AnalyticsManager.tracker.track(ShareLinkEvent("Web Reset Password Tapped"))
        }
    }
}
