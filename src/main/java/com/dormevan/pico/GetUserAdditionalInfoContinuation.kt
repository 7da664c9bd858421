/*
 * Holds the suspended state of PicoImpl.getUserAdditionalInfo across a suspension, keeping the
 * collection, iterator and impl references. invokeSuspend records the resumed value, flags label
 * and calls that method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dormevan.pico

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetUserAdditionalInfoContinuation(impl: PicoImpl, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var outer: PicoImpl? = null
    var collection: MutableCollection<*>? = null
    var result: Any? = null
    var label: Int = 0
    var iterator: MutableIterator<*>? = null
    var currentImpl: PicoImpl? = null
    val impl: PicoImpl

    init {
        this.impl = impl
    }

    public final override fun invokeSuspend(result: Result<Any?>): Any? {
        // store the raw result value
        this.result = result.value
        // OR-ing with Int.MIN_VALUE sets the sign bit, so a label of 1 becomes -2147483647.
        this.label = label or Int.MIN_VALUE
        return impl.getUserAdditionalInfo(this)
    }
}
