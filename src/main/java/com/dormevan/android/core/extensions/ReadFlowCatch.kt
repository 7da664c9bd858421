/*
 * Catch handler for a flow that ignores the thrown cause and emits the stored fallback value to
 * the collector instead.
 */
package com.dormevan.android.core.extensions

import kotlinx.coroutines.flow.FlowCollector

internal class ReadFlowCatch(private val value: Any?) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        (collector as FlowCollector<Any?>).emit(value)
    }
}
