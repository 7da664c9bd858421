package com.brivirel.sos.core.ui.viewmodel

import androidx.lifecycle.Observer

// Passes a value on to the observer only while an event is still pending.
internal class SingleLiveEventObserveLambda<T>(
    private val liveEvent: SingleLiveEvent<T>,
    private val observer: Observer<in T>,
) : (T) -> Unit {
    override fun invoke(t: T) {
        // compareAndSet clears the flag atomically, so each pending value is delivered once.
        if (liveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }
}
