package com.dormevan.android.core.lifecycle

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the app's process is started (in the foreground); null until the first lifecycle event.
 */
interface AppLifecycleObserver {
    val startedFlow: StateFlow<Boolean?>
}
