/*
 * Fills in the file-limit alert's DialogConfig: the lifetime-limit message, the buttons from
 * FileLimitAlertButtons and the scanner material dialog theme.
 */
package com.brivirel.scanner.limits

import com.brivirel.ktandroid.dialog.DialogConfig
import com.brivirel.scanner.app.R

internal class FileLimitAlertDialog : Function1<DialogConfig, Unit> {

    private val themeResId: Int = R.style.Theme_Scanner_MaterialDialog

    override fun invoke(config: DialogConfig) {
        config.messageRes = R.string.file_lifetime_limit_explanation
        config.setButtons(FileLimitAlertButtons)
        config.themeResId = themeResId
    }
}
