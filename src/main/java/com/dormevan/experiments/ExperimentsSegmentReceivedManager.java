/*
 * Tracks experiment segments. It keeps the storage, a segment flow and a callback, and launches a
 * tracking task in a scope it builds for itself from m0.for_. Nothing runs until
 * startTrackingNewExperimentSegments is called.
 */
package com.dormevan.experiments;

import com.brivirel.am4.l_2;
import com.google.android.exoplayer2.upstream.p_2;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.k_2;
import kotlinx.coroutines.m0;

import org.chromium.support_lib_boundary.util.a_2;

public final class ExperimentsSegmentReceivedManager {
    public final ExperimentsStorage storage;
    public final k_2 segmentFlow;
    public final Function1 callback;
    /**
     * Built once per instance at construction, so every task launched by this manager shares it.
     */
    public final kotlinx.coroutines.internal.f scope;

    public ExperimentsSegmentReceivedManager(ExperimentsStorage storage, l_2 segmentFlow, Function1 callback) {
        this.storage = storage;
        this.segmentFlow = segmentFlow;
        this.callback = callback;
        this.scope = a_2.if_(m0.for_);
    }

    /**
     * Each call launches a separate task in the same scope, so calling twice starts two tracking
     * tasks.
     */
    public final void startTrackingNewExperimentSegments() {
        ExperimentsSegmentReceivedManager$startTrackingNewExperimentSegments$1 task = new ExperimentsSegmentReceivedManager$startTrackingNewExperimentSegments$1(this,
                null);
        // The task receives this instance, giving it access to the storage, flow and callback
        // fields.
        p_2.b(this.scope, null, null, task, 3);
    }
}
