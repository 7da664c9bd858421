/*
 * Holds the suspended state of TrackerRegistryImpl.update between suspension points. Its fields
 * keep the registry, a String-keyed TrackingItem map and a data slot. invokeSuspend stores the
 * result, marks label and calls update again with a null first argument and itself.
 */
package com.dormevan.legal.privacy.internal

import com.dormevan.legal.privacy.TrackingItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UpdateContinuation(
    private val owner: TrackerRegistryImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Any? = null

    var trackers: LinkedHashMap<String, TrackingItem>? = null

    var data: Any? = null

    var registry: TrackerRegistryImpl? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.update(null, this)
    }
}
