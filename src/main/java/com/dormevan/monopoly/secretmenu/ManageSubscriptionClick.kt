package com.dormevan.monopoly.secretmenu

import android.content.Context
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private class ManageSubscriptionClick(
    private val viewModel: ProductsViewModel,
    private val context: Context
) : (ExperimentModel) -> Unit {
    override fun invoke(subscription: ExperimentModel) {
        // Play Store page for managing this app's subscription with the given SKU
        val url = "https://play.google.com/store/account/subscriptions?" +
            "sku=${subscription.sku}&package=${viewModel.packageName}"

        // GlobalScope is not cancelled when the view model or screen goes away, so this call can
        // outlive them.
        GlobalScope.launch {
            viewModel.onManageSubscriptions(
                context = context,
                url = url
            )
        }
    }
}
