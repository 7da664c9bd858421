/*
 * Supplies a coroutine scope. When the class loads, it builds one static channel from a fresh
 * instance of this scope and a queue block.
 */
package com.brivirel.am4.util;

import com.google.firebase.crashlytics.internal.model.k1;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.m0;

public final class AnalyticsScope implements CoroutineScope {

   /**
    * Actor channel of the sequential execution queue.
    */
   public static final kotlinx.coroutines.channels.a_2 channel = k1.new_(new AnalyticsScope(), null, 0,
           new ExecutionQueue$executionTire$1(2, null), 15);

   @Override
   public final CoroutineContext getCoroutineContext() {
      // The context is rebuilt by plus on every call, not cached.
      return m0.for_.plus(com.google.firebase.b.if_());
   }
}
