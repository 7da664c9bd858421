/*
 * Supplies external device IDs through a suspend-style call. getId chooses the computation task
 * for the requested type and hands it, with the caller's continuation and m0.for_, to p_2.w. Each
 * task receives this instance, so it can reach the stored cache and loaders. The constructor only
 * stores references and calls no loader.
 */
package com.dormevan.concierge.domain.providers.internal;

import com.dormevan.concierge.domain.entities.Id;
import com.dormevan.concierge.domain.providers.ExternalIdProvider;
import com.dormevan.core.functional.Result2;
import com.google.android.exoplayer2.upstream.p_2;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.a_2;

import kotlinx.coroutines.m0;

public final class ExternalIdProviderImpl implements ExternalIdProvider {
   public final Map idCache;
   /**
    * Loaders are stored but never invoked here; the compute tasks created in getId receive this
    * instance and can reach them.
    */
   public final a_2 aaidLoader;
   public final a_2 appSetIdLoader;
   public final a_2 fallbackIdLoader;

   public ExternalIdProviderImpl(Map idCache, a_2 aaidLoader, a_2 appSetIdLoader, a_2 fallbackIdLoader) {
      this.idCache = idCache;
      this.aaidLoader = aaidLoader;
      this.appSetIdLoader = appSetIdLoader;
      this.fallbackIdLoader = fallbackIdLoader;
   }

   /**
    * A null type makes the switch throw NullPointerException before any task is built.
    */
   public final Object getId(Id.Predefined.External.Type type, kotlin.coroutines.c_2 completion) {
      Object result;
      switch(type) {
      case AAID:
         result = p_2.w(completion, m0.for_, new ExternalIdProviderImpl$computeAAID$2(this, null));
         // COROUTINE_SUSPENDED is passed straight back so the continuation can resume later with
         // the real result; casting it to Result2 would fail.
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }
         break;
      case APP_SET_ID:
         result = p_2.w(completion, m0.for_, new ExternalIdProviderImpl$computeAppSetId$2(this, null));
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }
         break;
      // Reached only for an enum constant other than AAID or APP_SET_ID, mirroring an exhaustive
      // Kotlin when.
      default:
         throw new NoWhenBranchMatchedException();
      }

      // A call that did not suspend returns its finished value here, narrowed to Result2.
      return (Result2)result;
   }
}
