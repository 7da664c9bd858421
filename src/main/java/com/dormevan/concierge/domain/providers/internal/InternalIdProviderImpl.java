/*
 * Supplies internal IDs. computeAndroidId turns one Android ID lookup into a Result2, and
 * provideId dispatches the work for a requested type through p_2.w with m0.do_.
 */
package com.dormevan.concierge.domain.providers.internal;

import com.dormevan.concierge.domain.entities.ConciergeError;
import com.dormevan.concierge.domain.entities.ConciergeError$Category;
import com.dormevan.concierge.domain.entities.ConciergeError$Domain;
import com.dormevan.concierge.domain.entities.ConciergeError$Severity;
import com.dormevan.concierge.domain.entities.Id;
import com.dormevan.concierge.domain.providers.IdProvider2;
import com.dormevan.core.functional.EitherError;
import com.dormevan.core.functional.EitherKt;
import com.dormevan.core.functional.EitherSuccess;
import com.dormevan.core.functional.Result2;
import com.google.android.exoplayer2.upstream.p_2;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.a_2;

import kotlinx.coroutines.m0;

public final class InternalIdProviderImpl implements IdProvider2 {
   public final Map idCache;
   public final String packageName;
   public final a_2 androidIdLoader;
   public final a_2 fallbackIdLoader;

   public InternalIdProviderImpl(Map idCache, String packageName, a_2 androidIdLoader, a_2 fallbackIdLoader) {
      this.idCache = idCache;
      this.packageName = packageName;
      this.androidIdLoader = androidIdLoader;
      this.fallbackIdLoader = fallbackIdLoader;
   }

   /**
    * Always returns an EitherError or EitherSuccess, never throws for a failed lookup. For
    * example, a lookup returning "abc" gives EitherSuccess(AndroidId("abc")), while a thrown
    * exception or a null value both give a CRITICAL INTERNAL_ID error.
    */
   public final Result2 computeAndroidId() {
      // runCatching turns any exception thrown by the lookup task into an EitherError instead of
      // letting it escape.
      Result2 result = EitherKt.runCatching(new InternalIdProviderImpl$computeAndroidId$1(this));
      // The caught Throwable is kept as the cause, so the original failure stays visible inside
      // the ConciergeError.
      if (result instanceof EitherError) {
         Throwable cause = (Throwable)((EitherError)result).error;
         ConciergeError error = new ConciergeError(ConciergeError$Severity.CRITICAL,
                 ConciergeError$Category.INTERNAL_ID, ConciergeError$Domain.ID_PROVIDER,
                 "Unable to retrieve the android id.", cause);
         result = new EitherError(error);
      } else if (!(result instanceof EitherSuccess)) {
         throw new NoWhenBranchMatchedException();
      }

      // Only a successful lookup goes on to the null check; an error from the first step is
      // returned unchanged.
      if (!(result instanceof EitherError)) {
         if (!(result instanceof EitherSuccess)) {
            throw new NoWhenBranchMatchedException();
         }

         String androidId = (String)((EitherSuccess)result).value;
         // A null value reads as success to runCatching, so it is turned into the same error
         // message here with a new Throwable, because there is no caught cause.
         if (androidId == null) {
            result = new EitherError(new ConciergeError(ConciergeError$Severity.CRITICAL,
                    ConciergeError$Category.INTERNAL_ID, ConciergeError$Domain.ID_PROVIDER,
                    "Unable to retrieve the android id.", new Throwable("Unable to retrieve the android id.")));
         } else {
            result = new EitherSuccess(new Id.Predefined.Internal.AndroidId(androidId));
         }
      }

      return result;
   }

   /**
    * The task carries both the requested type and this instance, so the type-specific choice
    * happens inside it.
    */
   public final Object provideId(Id.Predefined.Internal.Type type, kotlin.coroutines.c_2 completion) {
      return p_2.w(completion, m0.do_, new InternalIdProviderImpl$provideId$2(type, this, null));
   }
}
