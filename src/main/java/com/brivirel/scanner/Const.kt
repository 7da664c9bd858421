package com.brivirel.scanner

/**
 * Constants that the app's screens share.
 */
object Const {
    /** The support address that the contact buttons write to (an ACTION_SENDTO URI). */
    const val HELP_EMAIL = "mailto:support@example.com"
}
