/*
 * Wraps PicoImpl.trackEvent as a bound function reference whose equality and hash come from that
 * delegate, so two wrappers around equal references compare equal.
 */
package com.dormevan.pico

import kotlin.jvm.internal.FunctionAdapter

internal class PicoTrackEventReference(val pico: PicoImpl) :
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = pico::trackEvent

    override fun equals(other: Any?): Boolean =
        if (other is PicoTrackEventReference && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
