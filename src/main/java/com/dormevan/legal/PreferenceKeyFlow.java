/*
 * Flow that wraps the downstream collector in a PreferenceValueCollector holding the DataStore
 * preferences key and a variant number taken from index, then collects the upstream flow through
 * it.
 */
package com.dormevan.legal;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreferenceKeyFlow implements Flow {

  public final Flow upstream;

  public final Preferences.Key key;

  public final int index;

  public PreferenceKeyFlow(Flow upstream, Preferences.Key key, int index) {
    this.index = index;
    this.upstream = upstream;
    this.key = key;
  }

  @Override
  public final Object collect(FlowCollector flowCollector, Continuation continuation) {
    // Only index 0 selects variant 0; every other index, for example 1 or 7, selects variant 1.
    switch (this.index) {
      case 0:
        Object result = this.upstream.collect(
            new PreferenceValueCollector(flowCollector, this.key, 0), continuation);
        // Returning the suspension marker unchanged lets the caller resume later; a finished
        // collect yields Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED
            ? result
            : Unit.INSTANCE;
      default:
        result = this.upstream.collect(
            new PreferenceValueCollector(flowCollector, this.key, 1), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED
            ? result
            : Unit.INSTANCE;
    }
  }
}
