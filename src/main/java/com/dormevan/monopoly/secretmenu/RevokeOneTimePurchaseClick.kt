/*
 * Handles a revoke click by launching onRevokeOneTimePurchase in the view model's scope, using the
 * billing client held by the view model's Monopoly state.
 */
package com.dormevan.monopoly.secretmenu

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dormevan.monopoly.internal.MonopolyImpl
import kotlinx.coroutines.launch

internal class RevokeOneTimePurchaseClick(
    private val viewModel: ProductsViewModel,
    private val context: Context
) : (OneTimePurchaseUIModel) -> Unit {
    override fun invoke(product: OneTimePurchaseUIModel) {
        val monopolyImpl = viewModel.monopolyState as? MonopolyImpl
        val billingClient = monopolyImpl?.billingClient

        // If the state is not a MonopolyImpl or it has no billing client, the click does nothing.
        if (monopolyImpl != null && billingClient != null) {
            viewModel.viewModelScope.launch {
                onRevokeOneTimePurchase(
                    product = product,
                    viewModel = viewModel,
                    billingClient = billingClient,
                    context = context
                )
            }
        }
    }
}
