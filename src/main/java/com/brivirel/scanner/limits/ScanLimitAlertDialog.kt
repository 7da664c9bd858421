/*
 * Fills in the scan-limit alert's DialogConfig: the scan-limit message, the buttons from
 * ScanLimitAlertButtons and the scanner material dialog theme.
 */
package com.brivirel.scanner.limits

import com.brivirel.ktandroid.dialog.DialogConfig
import com.brivirel.scanner.app.R

internal class ScanLimitAlertDialog : Function1<DialogConfig, Unit> {

    private val themeResId: Int = R.style.Theme_Scanner_MaterialDialog

    override fun invoke(config: DialogConfig) {
        config.messageRes = R.string.scan_limit_explanation
        config.setButtons(ScanLimitAlertButtons)
        config.themeResId = themeResId
    }
}
