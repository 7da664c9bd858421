/*
 * Observer wrapper that passes a value on only while a shared flag is raised, lowering it
 * atomically so each raise delivers at most once.
 */
package com.brivirel.ktandroid.arch;

import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleEventObserver<T> implements Observer<T> {

    public final AtomicBoolean pending;
    public final Observer<? super T> observer;

    public SingleEventObserver(AtomicBoolean pending, Observer<? super T> observer) {
        this.pending = pending;
        this.observer = observer;
    }

    // Forwards a value only if it has not been delivered yet.
    @Override
    public final void onChanged(T value) {
        // compareAndSet checks and lowers the flag in one step, so two calls for the same raise
        // cannot both forward the value.
        if (this.pending.compareAndSet(true, false)) {
            this.observer.onChanged(value);
        }
    }
}
