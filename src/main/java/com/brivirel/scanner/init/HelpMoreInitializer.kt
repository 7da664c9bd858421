/*
 * At init, sets the global help configuration with three values: a support email subject taken
 * from resources, the device info text as the mail body, and a JavaScript interface bound to the
 * application.
 */
package com.brivirel.scanner.init

import android.app.Application
import android.os.Build
import com.brivirel.android.web.help.DeviceJsInterface
import com.brivirel.android.web.help.HelpConfig
import com.brivirel.android.web.help.HelpManager
import com.brivirel.scanner.app.R
import org.koin.core.component.KoinComponent

class HelpMoreInitializer(private val application: Application) : Initializer, KoinComponent {

    /**
     * Built on first access. trimIndent drops only the first and last blank lines, so the mail
     * text begins with two empty lines before the manufacturer, model and Android release line.
     */
    val deviceInfo: String by lazy {
        """


        ${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}
        Version: 1.65.0 (3482)
        Flavor: google
        """.trimIndent()
    }

    override fun init() {
        HelpManager.helpConfig = HelpConfig(
            mailSubject = application.getString(R.string.support_email_subject),
            mailText = deviceInfo,
            helpScriptInterface = DeviceJsInterface(application)
        )
    }
}
