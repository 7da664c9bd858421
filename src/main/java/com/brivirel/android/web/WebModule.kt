/*
 * Sets up the web module only when the app ships the web config asset, and refreshes help content
 * on restart. initModule checks that the asset exists, initialises WebStorage while logging and
 * swallowing any failure, parses the config with Gson and starts HelpManager only when a help
 * version is set. restart reuses the stored config, so it depends on initModule having loaded it
 * first.
 */
package com.brivirel.android.web

import android.app.Application

import androidx.annotation.Keep

import com.brivirel.android.config.Config
import com.brivirel.android.config.WebConfig
import com.brivirel.android.ext.AppRestarter
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.web.help.HelpManager
import com.google.gson.Gson

import timber.log.Timber

@Keep
class WebModule : ModuleInitializer, AppRestarter {

    private lateinit var webConfig: WebConfig

    override fun initModule(application: Application, config: Config) {
        if (!isModuleSupported(application)) {
            return
        }
        // A WebStorage failure is only logged, so config loading still goes ahead.
        kotlin.runCatching {
            WebStorage.init(application)
        }.onFailure { e ->
            Timber.tag("WebModule")
            Timber.e(e)
        }
        webConfig = loadWebConfig(application)

        if (webConfig.helpVersion != null) {
            HelpManager.init(application, webConfig.toHelpConfig(application))
        }
    }

    override fun restart(application: Application) {
        // Reads the lateinit webConfig, so nothing is done when initModule did not load it.
        if (!::webConfig.isInitialized) {
            return
        }
        if (webConfig.helpVersion != null) {
            HelpManager.updateHelpContent()
        }
    }

    private fun isModuleSupported(app: Application): Boolean {
        // A null directory listing counts as unsupported, the same as a missing file.
        return app.assets
            .list(WEB_CONFIG_DIRECTORY)
            ?.contains(WEB_CONFIG_FILE) ?: false
    }

    private fun loadWebConfig(app: Application) =
        Gson().fromJson(app.assets.open(WEB_CONFIG_ASSETS_PATH).bufferedReader().use { it.readText() }, WebConfig::class.java)

    companion object {
        const val WEB_CONFIG_FILE = "web_config.json"
        const val WEB_CONFIG_DIRECTORY = "web"
        // Resolves to web/web_config.json inside the assets.
        const val WEB_CONFIG_ASSETS_PATH = "$WEB_CONFIG_DIRECTORY/$WEB_CONFIG_FILE"
    }
}
