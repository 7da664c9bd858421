/*
 * Initializes authentication at startup. It checks the auth section of the SDK config, wraps its
 * key and URL in an AuthApiConfig and stores that in the shared AuthConfigProvider. Only the first
 * stored config is kept; later calls leave it in place and log instead.
 */
package com.brivirel.platforms.auth

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.AuthConfig
import com.brivirel.android.config.Config
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleInitializer
import timber.log.Timber

@Keep
internal class AuthModule: ModuleInitializer {

    /**
     * Throws IllegalArgumentException when either field is null, which is what keeps the !! below
     * from failing.
     */
    private fun processRequiredFields(authConfig: AuthConfig){
        if (authConfig.apiKey == null || authConfig.serverUrl == null)
            throw IllegalArgumentException("Auth sdk should be initialized with not null apiKey and serverUrl")
    }

    override fun initModule(application: Application, mainSdkConfig: Config) {
        val authConfig = mainSdkConfig.authConfig
        // Without an auth config, only the absence is logged and AuthConfigProvider.instance.config stays
        // unchanged.
        if (authConfig != null) {
            processRequiredFields(authConfig)

            val apiConfig = AuthApiConfig(
                authConfig.apiKey!!,
                authConfig.serverUrl!!
            )

            if (AuthConfigProvider.instance.config != null)
                Timber.tag("MosaicAuth").i("Auth sdk already initialized")
            else
                AuthConfigProvider.instance.config = apiConfig

        } else
            Module.Auth.logModuleConfigAbsent()
    }
}
