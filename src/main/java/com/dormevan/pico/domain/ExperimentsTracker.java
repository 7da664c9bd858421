package com.dormevan.pico.domain;

import android.content.Context;

import com.dormevan.pico.CombinedFlow;

import kotlin.jvm.functions.k_2;
import kotlin.reflect.jvm.internal.calls.c;
import kotlin.reflect.jvm.internal.impl.descriptors.s;

import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.internal.f;
import kotlinx.coroutines.l0;
import kotlinx.coroutines.scheduling.d;

/**
 * A listener that track changes in experiments.
 *
 * @property sessionStorage the store used by the tracker
 */
public final class ExperimentsTracker {
    public final h_2 settings;
    public final ExperimentsStore sessionStorage;
    public final k_2 handler;
    public final f scope;

    /**
     * Constructor
     *
     * @param context the android context
     * @param settings the flow to track
     * @param handler the function invoked by the tracking
     */
    public ExperimentsTracker(
            Context context,
            CombinedFlow settings,
            k_2 handler
    ) {
        // Each tracker builds its own store from context, and trackers never share one.
        ExperimentsStore sessionStorage = new ExperimentsStore(context);
        d dispatcher = l0.for_;

        this.settings = settings;
        this.sessionStorage = sessionStorage;
        this.handler = handler;
        // The scope belongs to this tracker, and this class offers no way to cancel it.
        this.scope = c.new_(dispatcher);

    }

    /**
     * Starts tracking new experiment segments.
     */
    public final void startTracking() {
        // Each call hands the scope a fresh tracking block bound to this tracker. Nothing records
        // whether tracking has already started.
        s.x(
                this.scope,
                null,
                null,
                new ExperimentsTracker$startTrackingNewExperimentSegments$1(
                        this,
                        null
                ),
                3
        );
    }
}
