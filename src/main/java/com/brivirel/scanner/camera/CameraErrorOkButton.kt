/*
 * Sets the dialog's positive button label resource to the OK string.
 */
package com.brivirel.scanner.camera

import com.brivirel.ktandroid.dialog.DialogParams
import com.brivirel.scanner.app.R

object CameraErrorOkButton : (DialogParams) -> Unit {
    override fun invoke(params: DialogParams) {
        params.positiveButtonTextRes = R.string.ok
    }
}
