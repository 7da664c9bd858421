package com.brivirel.scanner.auth.forgot

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The mail-sent screen's argument: the address the reset mail went to (put by MailSentSuccessDirections).
 */
data class MailSentFragmentArgs(val email: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MailSentFragmentArgs = MailSentFragmentArgs(bundle.getString("email").orEmpty())
    }
}
