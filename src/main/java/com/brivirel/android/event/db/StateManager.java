package com.brivirel.android.event.db;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.observable.a0;
import io.reactivex.internal.operators.observable.c0;
import io.reactivex.internal.operators.observable.s;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Owns the analytics database state. readySubject reports whether the DAO is usable, and events
 * pushed to stateSubject are written through callback type 1.
 */
public final class StateManager {

    public static final ExecutorScheduler scheduler;

    public final AtomicBoolean initialized;

    @NonNull
    public final BehaviorSubject readySubject;

    @NonNull
    public final d stateSubject;

    public AppEventDao dao;

    static {
        // A single-thread executor runs its tasks one at a time in submission order, so event
        // writes never overlap.
        ExecutorService service = Executors.newSingleThreadExecutor();
        Scheduler defaultScheduler = Schedulers.do_;
        scheduler = new ExecutorScheduler(service);
    }

    public StateManager() {
        initialized = new AtomicBoolean(false);
        BehaviorSubject subject = new BehaviorSubject();
        AtomicReference value = subject.value;
        // readySubject starts holding false, so a subscriber sees false until callback type 0
        // publishes true or the failure path publishes false again.
        value.lazySet(Boolean.FALSE);
        readySubject = subject;
        stateSubject = new d();
        // Save incoming events on the single-thread scheduler once the database is ready
        s scheduled = mapReady(stateSubject).else_(scheduler);
        // Type 1 is the callback branch that writes each event inside a transaction.
        StateCallback callback = new StateCallback(this, 1);
        io.reactivex.internal.functions.b action = io.reactivex.internal.functions.e_2.for_;
        new io.reactivex.internal.operators.observable.h_2(scheduled, callback, action).this_();
    }

    /**
     * Every readySubject value is mapped by ConstantMapper to the given observable, so the
     * readiness value itself is discarded at that step.
     */
    @NonNull
    public final Observable mapReady(@NonNull Observable other) {
        androidx.compose.foundation.gestures.snapping.a_2 mapper = new androidx.compose.foundation.gestures.snapping.a_2(14);
        c0 mapped = new c0(readySubject, mapper, 1);
        return new a0(mapped, 1L, 1).case_(new ConstantMapper(other));
    }
}
