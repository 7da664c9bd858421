package com.brivirel.ktandroid.dialog

/**
 * Button texts of an alert dialog, edited in place by the dialog's configure block.
 */
open class DialogParams {
    var positiveButtonTextRes: Int = 0
    var negativeButtonTextRes: Int = 0
}

/**
 * One dialog button: its text resource.
 */
class DialogButton {
    var textRes: Int = 0
}

/**
 * Alert dialog settings: message, theme and buttons (see [BaseAlertDialogConfig]).
 */
class DialogConfig : BaseAlertDialogConfig() {
    var themeResId: Int
        get() = themeRes
        set(value) { themeRes = value }

    fun setButtons(block: (DialogParams) -> Unit) {
        configure(block)
    }
}
