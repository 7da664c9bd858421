/*
 * Follows the whole process's lifecycle through ProcessLifecycleOwner and mirrors its start/stop
 * and resume/pause events into two state flows, of which only the started state is exposed. Both
 * flows hold null until their first event arrives, so readers can tell an unknown state apart from
 * false.
 */
package com.dormevan.android.core.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AppLifecycleObserverImpl : AppLifecycleObserver, LifecycleEventObserver {

    private val isStarted = MutableStateFlow<Boolean?>(null)

    override val startedFlow: StateFlow<Boolean?> = isStarted.asStateFlow()

    private val isResumed = MutableStateFlow<Boolean?>(null)

    init {
        isResumed.value ?: false

        // Registration runs on the main dispatcher because lifecycle observers must be added on
        // the main thread, so it happens after construction returns; the newly added observer then
        // receives catch-up events up to the current state.
        CoroutineScope(Dispatchers.Main).launch {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppLifecycleObserverImpl)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> isStarted.value = true
            Lifecycle.Event.ON_RESUME -> isResumed.value = true
            Lifecycle.Event.ON_PAUSE -> isResumed.value = false
            Lifecycle.Event.ON_STOP -> isStarted.value = false
            else -> {}
        }
    }
}
