/*
 * Fills in the import-limit alert's DialogConfig: the import-disabled message, the buttons from
 * ImportLimitAlertButtons and the scanner material dialog theme.
 */
package com.brivirel.scanner.limits

import com.brivirel.ktandroid.dialog.DialogConfig
import com.brivirel.scanner.app.R

internal class ImportLimitAlertDialog : Function1<DialogConfig, Unit> {

    private val themeResId: Int = R.style.Theme_Scanner_MaterialDialog

    override fun invoke(config: DialogConfig) {
        config.messageRes = R.string.import_limit_disable
        config.setButtons(ImportLimitAlertButtons)
        config.themeResId = themeResId
    }
}
