// Stand-in for the download library's Convertible (fetch2rx): a result as a Flowable or a blocking value.
package com.tonyodev.fetch2rx;

import io.reactivex.Flowable;

public class Convertible<T> {
    private final T value;

    Convertible(T value) {
        this.value = value;
    }

    public Flowable<T> getFlowable() {
        return Flowable.just(value);
    }

    public T blockingGet() {
        return value;
    }
}
