/*
 * Creates its execution channel at construction from this instance, the given capacity and an
 * ExecutionBus$executionBus$1 block. It reports its coroutine context by combining m0.for_ with
 * com.google.firebase.b.if_().
 */
package com.brivirel.bigfoot.util;

import com.google.firebase.crashlytics.internal.model.k1;

import kotlin.coroutines.i_2;

import kotlinx.coroutines.b0;
import kotlinx.coroutines.m0;

public final class ExecutionBus implements b0 {

    public final kotlinx.coroutines.channels.a_2 executionChannel;

    public ExecutionBus(int capacity) {
        this.executionChannel = k1.new_(this, null, capacity, new ExecutionBus$executionBus$1(2, null), 13);
    }

    @Override
    public final i_2 getCoroutineContext() {
        // The context is combined anew on every call rather than cached.
        return m0.for_.plus(com.google.firebase.b.if_());
    }
}
