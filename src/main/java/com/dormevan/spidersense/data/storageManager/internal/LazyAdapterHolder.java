/*
 * Holds a Moshi JSON adapter for CompleteDebugEvent, built with Kotlin reflection support only
 * when the lazy value is first read.
 */
package com.dormevan.spidersense.data.storageManager.internal;

import com.dormevan.spidersense.domain.entities.CompleteDebugEvent;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyAdapterHolder {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads build one adapter and share
     * it.
     */
    public final Lazy<JsonAdapter<CompleteDebugEvent>> adapter = LazyKt.lazy(() -> new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build().adapter(CompleteDebugEvent.class));
}
