package com.brivirel.ktandroid.arch;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {

    public final java.util.concurrent.atomic.AtomicBoolean pending;
    public final Observer observer;

    public SingleEventObserver(SingleLiveEvent liveEvent, Observer observer) {
        this.pending = liveEvent.pending;
        this.observer = observer;
    }

    public SingleEventObserver(SingleEventLiveData liveEvent, Observer observer) {
        this.pending = liveEvent.pending;
        this.observer = observer;
    }

    // Forwards a value only if it has not been delivered yet.
    @Override
    public final void onChanged(Object obj) {
        // compareAndSet lets exactly one delivery consume each set, and deliveries while pending
        // is false are dropped.
        if (this.pending.compareAndSet(true, false)) {
            this.observer.onChanged(obj);
        }
    }
}
