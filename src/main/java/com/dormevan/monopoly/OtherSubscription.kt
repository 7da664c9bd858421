package com.dormevan.monopoly

/**
 * The user is already subscribed from another platform/store.
 */
data class OtherSubscription(
    /**
     * The subscription id.
     */
    val id: String,
    /**
     * The inner identifier of the platform/store
     */
    val vendor: String,
)
