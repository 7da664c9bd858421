/*
 * Copies apiKey, serverUrl, configUrl and secretKey from an Am4Config into an Am4Configuration and
 * sets its debug flag from PlatformsSdk.isDebugStatus; Am4ModuleInitializer applies it with also()
 * before checking the keys.
 */
package com.brivirel.am4

import com.brivirel.am4.configuration.Am4Configuration
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.Am4Config

internal class Am4ModuleInitializerModuleConfig(
    private val config: Am4Config
) : (Am4Configuration) -> Unit {

    override fun invoke(configuration: Am4Configuration) {
        configuration.apiKey = config.apiKey
        configuration.serverUrl = config.serverUrl
        configuration.configUrl = config.configUrl
        configuration.secretKey = config.secretKey
        configuration.debug = PlatformsSdk.isDebugStatus
    }

}
