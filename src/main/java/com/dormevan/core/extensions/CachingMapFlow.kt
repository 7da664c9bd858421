/*
 * Maps upstream values through transform, re-emitting the stored result for repeated input; the
 * shared references are instance fields, so separate collect calls read one cache.
 */
package com.dormevan.core.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class CachingMapFlow<T>(
    private val upstream: Flow<T>,
    private val lastInput: Ref.ObjectRef<Any?>,
    private val cachedResult: Ref.ObjectRef<Any?>,
    private val transform: suspend (T) -> Any?
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(
            CachingMapCollector(collector, lastInput, cachedResult, transform)
        )
}
