/*
 * Shows the premium screen at most once per resumed period of a lifecycle. A flag is set when the
 * helper is created and again on every ON_RESUME event. startOnce checks this flag and clears it
 * after showing.
 */
package com.brivirel.scanner.getpremium

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.sos.show
import org.koin.core.component.KoinComponent

class GetPremiumStartHelper : LifecycleObserver, KoinComponent {
    private var startEnabled = true

    constructor(lifecycle: Lifecycle) {
        // Registering here is what makes the ON_RESUME handler below run.
        lifecycle.addObserver(this)
    }

    constructor(owner: LifecycleOwner) : this(owner.lifecycle)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resetStartEnable() {
        startEnabled = true
    }

    fun startOnce(source: PremiumSource) {
        // For example, after three startOnce calls between two resumes, only the first one shows
        // the screen.
        if (!startEnabled) return
        show(source.value)
        // The flag is cleared only after show returns, so if show throws, the next call tries
        // again.
        startEnabled = false
    }

    /**
     * The name most of the app's callers give startOnce: the same once-per-resume show.
     */
    fun start(source: PremiumSource) = startOnce(source)
}
