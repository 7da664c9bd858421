/*
 * Fills a DialogConfig for the OCR-not-initialized error with its header, a generic unknown-error
 * message, the scanner material dialog theme and an OK positive button set up by
 * OcrErrorDialogOkLambda.
 */
package com.brivirel.scanner.preview

import com.brivirel.ktandroid.dialog.DialogConfig
import com.brivirel.scanner.app.R
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object OcrErrorDialogLambda : Lambda<Unit>(1), Function1<DialogConfig, Unit> {
    override fun invoke(p1: DialogConfig) {
        p1.titleRes = R.string.preview_ocr_dialog_not_initialized_header
        p1.messageRes = R.string.error_unknown
        p1.positiveButton(OcrErrorDialogOkLambda)
        p1.themeRes = R.style.Theme_Scanner_MaterialDialog
    }

}
