/*
 * Labels the dialog's positive button with Android's built-in OK string; OcrErrorDialogLambda
 * passes it to positiveButton.
 */
package com.brivirel.scanner.preview

import com.brivirel.ktandroid.dialog.DialogButton
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object OcrErrorDialogOkLambda : Lambda<Unit>(1), Function1<DialogButton, Unit> {
    override fun invoke(button: DialogButton) {
        button.textRes = android.R.string.ok
    }

}
