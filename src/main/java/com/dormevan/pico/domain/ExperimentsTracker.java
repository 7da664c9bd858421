package com.dormevan.pico.domain;

import android.content.Context;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

/**
 * A listener that track changes in experiments.
 *
 * @property sessionStorage the store used by the tracker
 */
public final class ExperimentsTracker {
    public final Flow<Map<String, Integer>> settings;
    public final ExperimentsStore sessionStorage;
    public final Function0 handler;
    public final CoroutineScope scope;

    /**
     * Constructor
     *
     * @param context the android context
     * @param settings the flow to track
     * @param handler the function invoked by the tracking
     */
    public ExperimentsTracker(
            Context context,
            Flow<Map<String, Integer>> settings,
            Function0 handler
    ) {
        // Each tracker builds its own store from context, and trackers never share one.
        ExperimentsStore sessionStorage = new ExperimentsStore(context);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();

        this.settings = settings;
        this.sessionStorage = sessionStorage;
        this.handler = handler;
        // The scope belongs to this tracker, and this class offers no way to cancel it.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher);

    }

    /**
     * Starts tracking new experiment segments.
     */
    public final void startTracking() {
        // Each call hands the scope a fresh tracking block bound to this tracker. Nothing records
        // whether tracking has already started.
        BuildersKt.launch(
                this.scope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> ExperimentsTrackerSegmentsKt.startTrackingNewExperimentSegments(
                        this,
                        continuation
                )
        );
    }
}
