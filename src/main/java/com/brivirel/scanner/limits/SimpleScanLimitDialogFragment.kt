/*
 * Builds message dialogs explaining the file, scan and import limits, each with an upgrade button
 * and a close button.
 */
package com.brivirel.scanner.limits

import com.brivirel.ktandroid.dialog.MessageDialogFragment
import com.brivirel.scanner.app.R

fun fileLimitAlertDialog(limit: Int) = MessageDialogFragment.create {
    message(R.string.file_lifetime_limit_explanation)
    buttons {
        positiveButton(R.string.action_upgrade)
        negativeButton(R.string.scan_limit_close_button)
    }
    // The limit doubles as the request code, so dialogs raised for equal limits carry the same
    // code.
    requestCode = limit
}

fun scanLimitAlertDialog(limit: Int) = MessageDialogFragment.create {
    message(R.string.scan_limit_explanation)
    buttons {
        positiveButton(R.string.action_upgrade)
        negativeButton(R.string.scan_limit_close_button)
    }
    requestCode = limit
}

/**
 * The import dialog differs from the others only in its message string.
 */
fun importLimitAlertDialog(limit: Int) = MessageDialogFragment.create {
    message(R.string.import_limit_disable)
    buttons {
        positiveButton(R.string.action_upgrade)
        negativeButton(R.string.scan_limit_close_button)
    }
    requestCode = limit
}
