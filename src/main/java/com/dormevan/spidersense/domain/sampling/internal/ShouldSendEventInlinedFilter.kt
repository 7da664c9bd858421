/*
 * Accepts a value only when it is a SamplingMatch; null gives false.
 */
package com.dormevan.spidersense.domain.sampling.internal

internal object ShouldSendEventInlinedFilter : Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean {
        return value is SamplingMatch
    }
}
