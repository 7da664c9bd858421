/*
 * Configures a dialog builder for the camera error, with its title, an OK positive button and the
 * scanner's material dialog style.
 */
package com.brivirel.scanner.camera

import com.brivirel.ktandroid.dialog.DialogBuilder
import com.brivirel.scanner.app.R

object CameraErrorDialog : (DialogBuilder) -> Unit {
    override fun invoke(dialog: DialogBuilder) {
        dialog.titleRes = R.string.error_camera
        dialog.positiveButton(CameraErrorOkButton)
        dialog.styleRes = R.style.Theme_Scanner_MaterialDialog
    }
}
