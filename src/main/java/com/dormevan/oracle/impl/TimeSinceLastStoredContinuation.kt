package com.dormevan.oracle.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation that re-enters the original suspend function when its previous suspension resumes. */
internal class TimeSinceLastStoredContinuation(
    @JvmField val store: OracleResponseDataStoreImpl,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit tells timeSinceLastStored it is resuming, so it continues from label rather
        // than starting over.
        label = label or Int.MIN_VALUE
        return store.timeSinceLastStored(this)
    }
}
