package com.brivirel.sos.core.ui.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.c_2;

/**
 * Special LiveData class to provide single event push implementation with guaranty that event will
 * be dispatched only once.
 */
public final class SingleLiveEvent extends MutableLiveData {
    /**
     * Set on each new value and cleared by the first delivery that claims it.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, final Observer observer) {
        // Only one of several active observers receives the event
        if (for_ > 0) {
            c_2.do_.catch_();
        }
        super.observe(owner, new Observer() {
            @Override
            public void onChanged(Object t) {
                // compareAndSet lets only one wrapped observer consume a value. It also stops the
                // last value replaying when a new observer attaches after rotation.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public final void const_(Object value) {
        // Raised before calling super, so the dispatch that super starts already sees the pending
        // flag.
        pending.set(true);
        super.const_(value);
    }
}
