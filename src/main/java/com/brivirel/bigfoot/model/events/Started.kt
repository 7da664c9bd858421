/*
 * Payload for the started event. It passes its fixed name, screen ID and marketing context to
 * EventPayload, and keeps the product only on this class.
 */
package com.brivirel.bigfoot.model.events

internal data class Started(
    val product: ProductDetails,
    val screenId: String?,
    val marketingContext: Map<String, Any?>,
) : EventPayload(
    EVENT_NAME,
    screenId, marketingContext
) {
    companion object {
        private const val EVENT_NAME = "started"
    }
}
