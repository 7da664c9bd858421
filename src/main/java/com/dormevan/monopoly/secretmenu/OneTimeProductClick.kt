/*
 * Binds one one-time product to a callback, giving a no-argument handler that passes it on.
 */
package com.dormevan.monopoly.secretmenu

internal class OneTimeProductClick(
    private val onClick: (OneTimePurchaseUIModel) -> Unit,
    private val product: OneTimePurchaseUIModel
) : () -> Unit {
    override fun invoke() {
        onClick(product)
    }
}
