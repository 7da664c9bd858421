/*
 * Wraps PicoImpl.trackEvent as a function adapter, so two wrappers are equal and hash alike
 * exactly when their bound trackEvent references are equal.
 */
package com.dormevan.pico

import kotlin.jvm.internal.FunctionAdapter

class TrackEventFunction(impl: PicoImpl) : FunctionAdapter {
    val impl: PicoImpl

    init {
        this.impl = impl
    }

    override fun getFunctionDelegate(): Function<*> {
        return impl::trackEvent
    }

    override fun equals(other: Any?): Boolean {
        return if (other is TrackEventFunction) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
