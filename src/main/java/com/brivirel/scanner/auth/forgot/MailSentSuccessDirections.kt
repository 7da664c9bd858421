/*
 * Describes the navigation action to the mail-sent screen, carrying the email in the argument
 * bundle.
 */
package com.brivirel.scanner.auth.forgot

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivirel.scanner.app.R

data class MailSentSuccessDirections(val email: String) : NavDirections {

    override val actionId: Int
        get() = R.id.action_mailSentSuccess

    override val arguments: Bundle
        get() = Bundle().apply {
            // A new Bundle is built on each read of arguments, with the email stored under the key
            // "email".
            putString("email", this@MailSentSuccessDirections.email)
        }

    override fun toString() = "ActionMailSentSuccess(email=$email)"
}
