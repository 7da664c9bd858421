package com.dormevan.core.extensions

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * CachingMap operator returns a flow containing the values provided by the given [transform] function
 * applied to each value emitted by the original flow whose the corresponding input changed from the last input.
 *
 * For those values that did not change from the last call, the previous result is re-emitted.
 */
class CachingMapCollector<T>(
    private val downstream: FlowCollector<Any?>,
    private val lastInput: Ref.ObjectRef<Any?>,
    private val cachedResult: Ref.ObjectRef<Any?>,
    private val transform: suspend (T) -> Any?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null cached result forces a recompute, so a transform returning null runs on every
        // emission, even for equal input.
        if (value != lastInput.element || cachedResult.element == null) {
            val result = transform(value)
            // These refs are shared through CachingMapFlow, so the cache outlives one collection.
            lastInput.element = value
            cachedResult.element = result
            return downstream.emit(result)
        }
        return downstream.emit(cachedResult.element)
    }
}
