/*
 * Flow that collects the upstream through a RepositoryValueCollector bound to the selector
 * repository and to one of three variant numbers chosen from index, returning the coroutine
 * suspension marker or Unit.
 */
package com.dormevan.legal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {

  public final Flow upstream;

  public final LegalRepositoryImpl selector;

  public final int index;

  public IndexedFlow(Flow upstream, LegalRepositoryImpl selector, int index) {
    this.index = index;
    this.upstream = upstream;
    this.selector = selector;
  }

  @Override
  public final Object collect(FlowCollector flowCollector, Continuation continuation) {
    Object unit = Unit.INSTANCE;
    // Index 0 picks variant 0 and index 1 picks variant 1; any other value, such as 2 or -4, falls
    // to the default and picks variant 2.
    switch (this.index) {
      case 0:
        Object object = this.upstream.collect(
            new RepositoryValueCollector(flowCollector, this.selector, 0), continuation);
        // Passing COROUTINE_SUSPENDED through tells the caller that collection suspended;
        // otherwise it has finished and Unit is returned.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED
            ? object
            : unit;
      case 1:
        object = this.upstream.collect(
            new RepositoryValueCollector(flowCollector, this.selector, 1), continuation);
        return object == CoroutineSingletons.COROUTINE_SUSPENDED
            ? object
            : unit;
      default:
        object = this.upstream.collect(
            new RepositoryValueCollector(flowCollector, this.selector, 2), continuation);
        return object == CoroutineSingletons.COROUTINE_SUSPENDED
            ? object
            : unit;
    }
  }
}
