/*
 * Sets the upgrade label on the positive button and the close label on the negative one, for the
 * file-limit alert.
 */
package com.brivirel.scanner.limits

import com.brivirel.ktandroid.dialog.DialogParams
import com.brivirel.scanner.app.R

internal object FileLimitAlertButtons : Function1<DialogParams, Unit> {
    override fun invoke(params: DialogParams) {
        params.positiveButtonTextRes = R.string.action_upgrade
        params.negativeButtonTextRes = R.string.scan_limit_close_button
    }
}
