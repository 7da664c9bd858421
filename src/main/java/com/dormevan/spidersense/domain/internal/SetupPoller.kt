/*
 * Launches a collection of the runtime configuration flow, passed through k1.final_, in
 * coroutineScope, with PollCollector handling each result.
 */
package com.dormevan.spidersense.domain.internal

import com.dormevan.spidersense.domain.configuration.internal.SpiderSenseRuntimeConfigurationProviderImpl
import com.google.firebase.crashlytics.internal.model.k1
import kotlinx.coroutines.launch

internal fun SpiderSenseImpl.setupPoller() {
    coroutineScope.launch {
        // Throws ClassCastException unless configuration is a
        // SpiderSenseRuntimeConfigurationProviderImpl.
        val setup =
            k1.final_(
                (configuration as SpiderSenseRuntimeConfigurationProviderImpl)
                    .configurationFlow(SetupPollerErrorHandler(this@setupPoller))
            )

        setup.collect(PollCollector(this@setupPoller))
    }
}
