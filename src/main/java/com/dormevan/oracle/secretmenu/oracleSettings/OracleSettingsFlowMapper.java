/*
 * Wraps a source Flow and, when collected, collects the source into an OracleSettingsFlowCollector
 * that forwards to the downstream collector, choosing that collector's mode from the variant fixed
 * at construction.
 */
package com.dormevan.oracle.secretmenu.oracleSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class OracleSettingsFlowMapper implements Flow {
   public final int variant;
   public final Flow source;

   public OracleSettingsFlowMapper(Flow source, int variant) {
      this.variant = variant;
      this.source = source;
   }

   // The variant selects which mapping the collector applies to the source values.
   @Override
   public final Object collect(FlowCollector flowCollector, Continuation continuation) {
      Object unit = Unit.INSTANCE;
      int variant = this.variant;
      Flow source = this.source;
      Object result;

      // Variant 0 picks collector mode 1, variant 1 picks mode 2, and any other value, for example
      // 5, falls to mode 0; in each case COROUTINE_SUSPENDED is returned unchanged so the caller
      // suspends, otherwise collection has finished and Unit is returned.
      switch(variant) {
      case 0:
         result = source.collect(new OracleSettingsFlowCollector(flowCollector, 1), continuation);
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         } else {
            return unit;
         }
      case 1:
         result = source.collect(new OracleSettingsFlowCollector(flowCollector, 2), continuation);
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         } else {
            return unit;
         }
      default:
         result = source.collect(new OracleSettingsFlowCollector(flowCollector, 0), continuation);
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         } else {
            return unit;
         }
      }

   }
}
