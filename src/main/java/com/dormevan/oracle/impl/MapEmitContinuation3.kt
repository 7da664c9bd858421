/*
 * Holds the paused state of the map collector's emit call and, when resumed, hands itself back to
 * emit so the call continues.
 */
package com.dormevan.oracle.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation that re-enters the map collector's emit when its suspension resumes. */
class MapEmitContinuation3(
    @JvmField val downstream: OracleResponseMapCollector,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit lets emit tell that it is being resumed with this object.
        label = label or Int.MIN_VALUE
        // The value passed is null; the state saved here drives the rest of the call.
        return downstream.emit(null, this)
    }
}
