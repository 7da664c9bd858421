/*
 * Launches a coroutine in the view model's scope after products load, replacing the stored
 * subscriptions and setting promotional-offer eligibility when the trial check or the
 * configurator's override allows it.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.webui

import androidx.lifecycle.viewModelScope
import com.dormevan.monopoly.internal.MonopolyImpl
import com.dormevan.monopoly.product.SubscriptionProduct
import kotlinx.coroutines.launch

internal fun WebUiPaywallViewModel.onProductsDataLoaded(products: List<SubscriptionProduct>) {
    viewModelScope.launch {
        val oldState = productsFlow.value
        val subscriptions = products.filterIsInstance<SubscriptionProduct>()

        // The cast throws ClassCastException unless monopoly holds a MonopolyImpl.
        val isEligibleForTrial = (monopoly.value as MonopolyImpl).isEligibleForTrial()
        // copy keeps all other fields from the state read just before.
        productsFlow.value = oldState.copy(
            subscriptions = subscriptions,
            singlePurchases = oldState.singlePurchases,
            // the secret menu can force the eligibility on
            isEligibleForPromotionalOffer = isEligibleForTrial || configurator.value.isEligible()
        )
    }
}
