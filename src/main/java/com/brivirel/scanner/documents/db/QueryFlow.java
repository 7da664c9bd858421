/*
 * Wraps a source flow and sends each collection through a MapCollector whose extra arguments
 * depend on kind. Kind 0 treats action as a BoxStore and wrapped as a LibrarySortOrder; any other
 * kind treats them as a String and a Uri. Both paths return the suspended marker unchanged, or
 * Unit when collection finishes.
 */
package com.brivirel.scanner.documents.db;

import android.net.Uri;

import com.brivirel.scanner.documents.libSort.LibrarySortOrder;

import io.objectbox.BoxStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class QueryFlow implements Flow {
    public final int kind;
    public final Flow source;

    /**
     * Its runtime type must match kind, or the cast in collect throws ClassCastException.
     */
    public final Object action;

    /**
     * This must be a LibrarySortOrder for kind 0 and a Uri otherwise, or the cast fails.
     */
    public final Comparable wrapped;

    public QueryFlow(Flow source, Object action, Comparable wrapped, int kind) {
        this.kind = kind;
        this.source = source;
        this.action = action;
        this.wrapped = wrapped;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int kind = this.kind;
        Flow flow = this.source;
        Comparable comparable = this.wrapped;
        Object obj = this.action;
        switch (kind) {
            case 0:
                Object collect = flow.collect(new MapCollector(collector, (BoxStore) obj, (LibrarySortOrder) comparable, 0), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                Object collect2 = flow.collect(new MapCollector(collector, (String) obj, (Uri) comparable, 1), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
