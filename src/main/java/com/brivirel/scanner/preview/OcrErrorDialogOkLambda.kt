package com.brivirel.scanner.preview

import com.brivirel.ktandroid.dialog.DialogButton
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object OcrErrorDialogOkLambda : Lambda<Unit>(1), Function1<DialogButton, Unit> {
    override fun invoke(p1: DialogButton) {
        // Uses the platform's stock OK label, so Android supplies its translation.
        p1.textRes = android.R.string.ok
    }

}
