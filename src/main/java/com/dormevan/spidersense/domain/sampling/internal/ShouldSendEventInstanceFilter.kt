package com.dormevan.spidersense.domain.sampling.internal

/**
 * Tells whether a value is an [EventSamplerInstance].
 */
internal class ShouldSendEventInstanceFilter : (Any?) -> Boolean {

    /**
     * Null yields false.
     */
    override operator fun invoke(instance: Any?): Boolean =
        instance is EventSamplerInstance

    companion object {
        /**
         * Stateless, so one shared instance suffices.
         */
        val Instance = ShouldSendEventInstanceFilter()
    }
}
