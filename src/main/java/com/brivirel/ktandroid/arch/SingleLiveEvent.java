/*
 * LiveData that delivers each set value once to its single observer. setValue raises a shared
 * flag, and the wrapping SingleEventObserver lowers it on delivery. A value is therefore not
 * replayed when the observer becomes active again.
 */
package com.brivirel.ktandroid.arch;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner,
            Observer<? super T> observer) {
        // A second registration throws because the one shared flag can be consumed by only one
        // observer.
        if (hasObservers()) {
            throw new IllegalStateException("Multiple observers registered but only one will" +
                    " be notified of changes.");
        }
        super.observe(owner, new SingleEventObserver<T>(this.pending, observer));
    }

    @Override
    public final void setValue(T value) {
        // pending is raised before super.setValue so the wrapping observer sees it when the value
        // arrives.
        this.pending.set(true);
        super.setValue(value);
    }
}
