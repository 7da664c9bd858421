package com.dormevan.monopoly.secretmenu

/**
 * Binds one experiment model to a shared handler, giving the UI a no-argument callback.
 */
private class SubscriptionClick(
    private val onClick: (ExperimentModel) -> Unit,
    private val product: ExperimentModel
) : () -> Unit {
    override fun invoke() {
        onClick(product)
    }
}
