/*
 * Holds the paused state of store. When resumed, it calls store again with null arguments so the
 * call goes on from its saved label.
 */
package com.dormevan.oracle.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation that re-enters the original suspend function when its previous suspension resumes. */
internal class StoreContinuation(
    @JvmField val outer: OracleResponseDataStoreImpl,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    /**
     * These fields are saved values that store reads back after it resumes.
     */
    @JvmField var store: OracleResponseDataStoreImpl? = null
    @JvmField var flag: Boolean = false
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks this call as a resume and not a fresh call.
        label = label or Int.MIN_VALUE
        return outer.store(null, null, this)
    }
}
