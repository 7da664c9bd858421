package com.dormevan.monopoly

/**
 * Container of the feature contained in the subscription associated to a bundle.
 *
 * @property features List of free feature ids of this bundle subscription
 */
public data class BundleSubscription(
    public val features: List<String>,
    public val expiry: String,
    public val productId: String,
    public val planId: String?,
)
