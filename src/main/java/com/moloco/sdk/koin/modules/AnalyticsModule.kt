package com.moloco.sdk.koin.modules

import androidx.lifecycle.ProcessLifecycleOwner
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTrackerImpl
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import com.moloco.sdk.internal.services.analytics.AnalyticsService
import com.moloco.sdk.internal.services.analytics.AnalyticsServiceImpl
import com.moloco.sdk.welvavik.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal val AnalyticsModule = module {
    factory<AnalyticsService> {
        AnalyticsServiceImpl(
            persistentHttpRequest = PersistentHttpRequest(),
            customUserEventBuilderService = get(),
            customUserEventConfigService = get()
        )
    }

    factoryOf(::SingleObserverBackgroundThenForegroundAnalyticsListener)

    factory<AnalyticsApplicationLifecycleTracker> {
        // Observes the process-wide lifecycle, so it follows the whole app rather than a single
        // screen.
        AnalyticsApplicationLifecycleTrackerImpl(
            lifecycle = ProcessLifecycleOwner.get(),
            singleObserverAnalyticsListener = get()
        )
    }
}
