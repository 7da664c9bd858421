/*
 * Keeps the suspended state of PicoImpl.sendEventToEventManager, so the event, its own delay, base
 * info and additional info survive a suspension in these fields. invokeSuspend stores the resumed
 * value, flags label and calls the method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dormevan.pico

import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import com.dormevan.pico.domain.internal.PicoBaseInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SendEventToEventManagerContinuation(impl: PicoImpl, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var outer: PicoImpl? = null
    var event: PicoEvent? = null
    var eventOwnDelay: Double = 0.0
    var result: Any? = null
    var label: Int = 0
    var baseInfo: PicoBaseInfo? = null
    var additionalInfo: PicoAdditionalInfo? = null
    val impl: PicoImpl

    init {
        this.impl = impl
    }

    public final override fun invokeSuspend(result: Result<Any?>): Any? {
        // store the raw result value
        this.result = result.value
        // Sets the sign bit, so a label of 2 becomes -2147483646.
        this.label = label or Int.MIN_VALUE
        // No real event or delay is passed; null and 0.0 go in alongside this object.
        return impl.sendEventToEventManager(null, 0.0, this)
    }
}
