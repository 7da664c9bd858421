package com.dormevan.monopoly.secretmenu

/**
 * Binds one product to a shared handler, giving the UI a no-argument callback.
 */
private class OneTimeProductClick(
    private val onClick: (OneTimePurchaseUIModel) -> Unit,
    private val product: OneTimePurchaseUIModel
) : () -> Unit {
    override fun invoke() {
        onClick(product)
    }
}
