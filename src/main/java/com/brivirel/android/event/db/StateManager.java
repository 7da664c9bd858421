/*
 * Saves app events to the database, but only after the database is ready. readySubject starts as
 * false, and a StateCallback of type 0 later sets dao and pushes true. On that first true, events
 * published to stateSubject start going to a StateCallback of type 1 on one shared single-thread
 * scheduler. Events published before then are dropped, because stateSubject is a PublishSubject
 * that is subscribed to only when true arrives.
 */
package com.brivirel.android.event.db;

import androidx.annotation.NonNull;

import com.brivirel.android.security.Sha1Hasher;
import com.brivirel.android.support.Optional;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StateManager {

    /**
     * Shared by every StateManager; one thread means saves run one after another in arrival order.
     */
    public static final Scheduler scheduler;

    public final AtomicBoolean initialized;

    @NonNull
    public final BehaviorSubject readySubject;

    @NonNull
    public final PublishSubject stateSubject;

    /**
     * Null until the type-0 callback sets it, so calling findEventInfo earlier throws
     * NullPointerException.
     */
    public AppEventDao dao;

    static {
        ExecutorService service = Executors.newSingleThreadExecutor();
        scheduler = Schedulers.from(service);
    }

    public StateManager() {
        initialized = new AtomicBoolean(false);
        BehaviorSubject subject = BehaviorSubject.createDefault(Boolean.FALSE);
        readySubject = subject;
        stateSubject = PublishSubject.create();
        // Save incoming events on the single-thread scheduler once the database is ready
        Observable scheduled = mapReady(stateSubject).observeOn(scheduler);
        StateCallback callback = new StateCallback(this, 1);
        scheduled.subscribe(callback);
    }

    @NonNull
    public final Observable mapReady(@NonNull Observable other) {
        Observable<Boolean> mapped = readySubject.filter(ready -> (Boolean) ready);
        // take(1) means only the first true matters, so a later false does not stop saving.
        return mapped.take(1L).flatMap(new ConstantMapper(other));
    }

    /** The stored info of the named event; events are stored under the SHA-1 of their name (AppEventDao_Impl.saveAppEvent). */
    @NonNull
    public final Optional findEventInfo(@NonNull String name) throws java.io.UnsupportedEncodingException, java.security.NoSuchAlgorithmException {
        return new Optional(dao.getEventInfo(Sha1Hasher.sha1Hex(name)));
    }
}
