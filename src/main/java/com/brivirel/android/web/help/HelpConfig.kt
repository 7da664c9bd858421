package com.brivirel.android.web.help

/**
 * Help Screen configuration
 *
 * @param mailDialogTitle Title for choose Email client dialog
 * @param mailSubject Subject text
 * @param mailText Body text
 * @param helpScriptInterface Script interface available on web content
 */
data class HelpConfig @JvmOverloads constructor(
    val mailDialogTitle: String = "",
    val mailSubject: String,
    val mailText: String,
    val helpScriptInterface: DeviceJsInterface? = null
)
