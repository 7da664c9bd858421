/*
 * Holds nullable Gson-mapped fields and converts them into a HelpWebConfig, where only the help
 * version is mandatory.
 */
package com.brivirel.android.config

import android.app.Application
import com.google.gson.annotations.SerializedName

/**
 * A class wrapping configuration for [HelpWebConfig].
 */
class WebConfig {

    @SerializedName("help_version")
    var helpVersion: String? = null

    @SerializedName("app_id")
    var appId: String? = null

    @SerializedName("web_content_host")
    var webContentHost: String? = null

    /**
     * Throws IllegalArgumentException when helpVersion is null; appId falls back to the package
     * name.
     */
    fun toHelpConfig(app: Application) = HelpWebConfig(
        version = requireNotNull(helpVersion) { "'help_version' should be specified" },
        appId = appId ?: app.packageName,
        webContentHost = webContentHost ?: "help-content.example",
    )
}
