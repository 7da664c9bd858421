package com.dormevan.pico.domain.sessionManager

import com.dormevan.android.core.lifecycle.AppLifecycleObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Sessions from the app's process lifecycle: started is a session start, stopped its end.
 */
internal class SessionProvider(lifecycleObserver: AppLifecycleObserver) : PicoSessionProvider {
    override val sessionEvents: Flow<PicoSessionProvider.SessionEvent> =
        lifecycleObserver.startedFlow.filterNotNull().map { started ->
            if (started) PicoSessionProvider.SessionEvent.START else PicoSessionProvider.SessionEvent.END
        }
}
