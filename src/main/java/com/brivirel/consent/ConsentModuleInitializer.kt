/*
 * Starts the consent module from the app config. When a consent section is present, its id and URL
 * must both be non-null, or requireNotNull throws IllegalArgumentException. The config is stored
 * on ConsentManager before the SDK starts, with observeSession as the completion callback. A
 * missing section is only logged.
 */
package com.brivirel.consent

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleInitializer

@Keep
class ConsentModuleInitializer : ModuleInitializer {

    override fun initModule(application: Application, config: Config) {
        val consentConfig = config.consentConfig
        if (consentConfig != null) {
            val appId = requireNotNull(consentConfig.appId) { "Consent appId must be not null" }
            val appUrl = requireNotNull(consentConfig.appUrl) { "Consent appUrl must be not null" }
            val sdkConfig = ConsentConfig(appId, appUrl)
            ConsentManager.config = sdkConfig
            ConsentManager.startSdk(sdkConfig, ConsentManager::observeSession)
        } else {
            Module.Consent.logModuleConfigAbsent()
        }
    }
}
