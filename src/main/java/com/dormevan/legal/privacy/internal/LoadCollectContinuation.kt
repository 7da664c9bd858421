/*
 * Holds the suspended state of PreferenceValueCollector.emit: each time it resumes, invokeSuspend
 * stores the incoming value in result, marks label and calls emit again, passing itself.
 */
package com.dormevan.legal.privacy.internal

import com.dormevan.legal.PreferenceValueCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadCollectContinuation(
    private val owner: PreferenceValueCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR-ing in Int.MIN_VALUE sets the sign bit and leaves the lower bits of label unchanged.
        this.label = this.label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
