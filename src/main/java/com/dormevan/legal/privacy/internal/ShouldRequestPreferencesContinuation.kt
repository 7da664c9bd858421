/*
 * Holds the suspended state of TrackerRegistryImpl.getShouldRequestPreferences. Its fields keep
 * the registry, an int state and a shouldRequest flag across resumptions. invokeSuspend stores the
 * result, marks label and calls the method again, passing itself.
 */
package com.dormevan.legal.privacy.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ShouldRequestPreferencesContinuation(
    private val owner: TrackerRegistryImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Any? = null

    var registry: TrackerRegistryImpl? = null

    var state: Int = 0

    var shouldRequest: Boolean = false

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.getShouldRequestPreferences(this)
    }
}
