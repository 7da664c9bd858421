/*
 * Holds the suspended state of TrackerRegistryImpl.registerTracker between suspension points. Its
 * fields keep two TrackingItem values and a data slot across resumptions. On each resumption
 * invokeSuspend stores the result, marks label and calls registerTracker again, passing itself.
 */
package com.dormevan.legal.privacy.internal

import com.dormevan.legal.privacy.TrackingItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RegisterTrackerContinuation(
    private val owner: TrackerRegistryImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var data: Any? = null

    var label: Int = 0

    var result: Any? = null

    var previous: TrackingItem? = null

    var tracker: TrackingItem? = null

    override fun invokeSuspend(data: Any?): Any? {
        val self = this
        self.result = data
        // Only the sign bit is added, so the step number in the lower bits stays readable.
        label = label or Int.MIN_VALUE
        return owner.registerTracker(null, this)
    }
}
