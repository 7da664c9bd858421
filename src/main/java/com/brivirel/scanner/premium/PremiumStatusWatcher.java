/*
 * Tracks the user's premium flag as read from PremiumStorage and exposes it through several
 * reactive streams and coroutine flows that are all built once in the constructor. The constructor
 * seeds a subject with the stored flag, wraps a separate status subject with a callback, and
 * builds a delayed stream whose delay depends on whether a stored premium preference already
 * exists. It then creates an event flow feeding a TransformingFlow, a flow seeded from storage,
 * and a private coroutine scope. A coroutine is launched on that scope as the last step. isPremium
 * answers from storage directly rather than from any of the streams.
 */
package com.brivirel.scanner.premium;

import android.app.Application;

import com.google.android.exoplayer2.drm.c0;
import com.pubmatic.sdk.common.network.p_2;

import io.reactivex.internal.operators.observable.j_2;
import io.reactivex.internal.operators.observable.k_2;
import io.reactivex.internal.operators.observable.m_2;
import io.reactivex.n_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.reflect.jvm.internal.impl.descriptors.s;

import kotlinx.coroutines.flow.j0;
import kotlinx.coroutines.flow.t0;
import kotlinx.coroutines.l0;

import com.brivirel.android.sessiontracker.TransformingFlow;
import com.brivirel.ads.advertiser.interhelper.ReactiveLambdaWrapper;
import com.brivirel.scanner.ads.PremiumStorage;
import com.brivirel.scanner.logging.EventLogger;
import com.dormevan.monopoly.MonopolyState;

public final class PremiumStatusWatcher implements PremiumStateSource, PremiumStatusProvider, PremiumStatusChecker, PremiumStatusFlow, PremiumStatusListener, org.koin.core.component.a_2 {

    public final EventLogger logger;
    public final MonopolyState monopolyState;
    public final Lazy abTestConfig;
    public final PremiumStorage adsState;
    /**
     * Subject whose held value is set to the stored premium flag during construction.
     */
    public final io.reactivex.subjects.b premiumSubject;
    public final io.reactivex.internal.operators.observable.d debouncedStatus;
    public final t0 premiumFlow;
    public final io.reactivex.subjects.c statusSubject;
    /**
     * Same object as statusSubject, so values pushed through either reach the wrapped
     * isPremiumStatusPublisherObservable.
     */
    public final io.reactivex.subjects.c statusPublisher;
    public final j_2 isPremiumStatusPublisherObservable;
    /**
     * Same object as premiumStateFlow.
     */
    public final t0 premiumStatus;
    public final io.reactivex.g_2 premiumFlowable;
    public final kotlinx.coroutines.internal.f scope;
    public final t0 premiumStateFlow;
    public final TransformingFlow sessionListener;
    public final j0 eventFlow;

    public PremiumStatusWatcher(
            Application app,
            EventLogger logger,
            MonopolyState monopolyState
    ) {
        this.logger = logger;
        this.monopolyState = monopolyState;

        // Resolved at most once, on first getValue; SYNCHRONIZED makes concurrent first reads
        // block so only one instance is created.
        this.abTestConfig = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                new PremiumStatusWatcher$special$$inlined$inject$default$1(this));

        this.adsState = new PremiumStorage(app);

        // The stored flag must not be null, because the subject needs an initial value; a null
        // here aborts construction.
        final Boolean isPremium = this.adsState.isPremium2();
        final var premiumSubj = new io.reactivex.subjects.b();
        final AtomicReference premiumValue = premiumSubj.do_;
        if (isPremium == null) {
            throw new NullPointerException("defaultValue is null");
        }
        premiumValue.lazySet(isPremium);
        this.premiumSubject = premiumSubj;

        final var subscriptionState = this.adsState.getSubscriptionState();
        this.premiumFlow = kotlinx.coroutines.flow.j_2.for_(subscriptionState);
        final var statusSubj = new io.reactivex.subjects.c();
        this.statusSubject = statusSubj;

        final var statusObs = new j_2(
                statusSubj,
                new ReactiveLambdaWrapper(22, new PremiumStatusWatcher$isPremiumStatusPublisherObservable$1(this)),
                1
        );
        this.isPremiumStatusPublisherObservable = statusObs;

        this.statusPublisher = statusSubj;

        this.debouncedStatus = new io.reactivex.internal.operators.observable.d(
                premiumSubj,
                io.reactivex.internal.functions.b.case_,
                1
        );

        // A stored "scanner.premium" key means the premium state is already known, so the delayed
        // stream fires immediately; otherwise it waits 3000 ms, as on a first run with nothing
        // stored.
        final var timeoutDurationMs = this.adsState.preferences.contains("scanner.premium")
                ? 0L
                : 3000L;

        final var unit = TimeUnit.MILLISECONDS;
        n_2 sched = io.reactivex.schedulers.e_2.if_;

        if (unit == null) throw new NullPointerException("unit is null");
        if (sched == null) throw new NullPointerException("scheduler is null");

        // Clamps negative delays to zero; both possible values, 0 and 3000, pass through
        // unchanged.
        final var delay = Math.max(timeoutDurationMs, 0L);
        final var oneShot = new m_2(delay, unit, sched);
        // The delayed source is first passed through the observeWithTimeout$1 callback, and each
        // result is then expanded by the observeWithTimeout$2 callback built next.
        final var timeoutObs = new io.reactivex.internal.operators.observable.g_2(
                oneShot,
                new ReactiveLambdaWrapper(23, new PremiumStatusWatcher$observeWithTimeout$1(this))
        );
        final var flatObs = new ReactiveLambdaWrapper(24, new PremiumStatusWatcher$observeWithTimeout$2(this));

        final var prefetch = io.reactivex.c.do_;
        final var concurrency = Integer.MAX_VALUE;

        // Both limits are validated before the combined stream is built.
        io.reactivex.internal.functions.b.new_(concurrency, "maxConcurrency");
        io.reactivex.internal.functions.b.new_(prefetch, "bufferSize");

        io.reactivex.g_2 newObservable;
        // The branch depends only on the runtime type of timeoutObs; when it matches, a shared
        // prebuilt instance is used instead of combining with flatObs.
        if ((Object) timeoutObs instanceof io.reactivex.internal.fuseable.c) {
            newObservable = io.reactivex.internal.operators.observable.h_2.do_;
        } else {
            newObservable = new k_2(
                    timeoutObs,
                    flatObs,
                    prefetch
            );
        }
        this.premiumFlowable = newObservable;

        // Built before the TransformingFlow, which is given this flow as its source.
        this.eventFlow = kotlinx.coroutines.flow.j_2.if_(1, 0, null, 6);

        this.sessionListener = new TransformingFlow(this.eventFlow, this, 1);

        // Storage is read again here, so this flow starts from the flag as stored at this moment.
        final var premiumStatusFlow = kotlinx.coroutines.flow.j_2.for_(this.adsState.isPremium2());
        this.premiumStateFlow = premiumStatusFlow;
        this.premiumStatus = premiumStatusFlow;

        final var coroutineScope = kotlin.reflect.jvm.internal.calls.c.new_(l0.do_);
        this.scope = coroutineScope;

        // Launched only after every field is assigned, so the coroutine body, which receives this
        // watcher, never sees an unset field.
        s.x(coroutineScope, null, null,
                new PremiumStatusWatcher$1(this, null),
                3
        );
    }

    /**
     * Reads storage on every call, so the result follows storage even if the streams have not yet
     * delivered an update.
     */
    public final boolean isPremium() {
        boolean result = true;
        if (!this.adsState.isPremium2()) {
            // The A/B test config is resolved here but grants no premium.
            this.abTestConfig.getValue();
            result = false;
        }
        return result;
    }

    /**
     * Ignores all watcher state and returns the result of a static call.
     */
    @Override
    public final p_2 volatile_() {
        return c0.public_();
    }
}
