/*
 * Binds one subscription to a callback, giving a no-argument handler that passes it on.
 */
package com.dormevan.monopoly.secretmenu

internal class SubscriptionClick(
    private val onClick: (SubscriptionUIModel) -> Unit,
    private val product: SubscriptionUIModel
) : () -> Unit {
    override fun invoke() {
        onClick(product)
    }
}
