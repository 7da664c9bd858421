/*
 * Turns a subscription click into a request for the view model to open the store's
 * subscription-management page, with the URL built from the SKU and this app's package name.
 */
package com.dormevan.monopoly.secretmenu

import android.content.Context
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ManageSubscriptionClick(
    private val viewModel: ProductsViewModel,
    private val context: Context
) : (SubscriptionUIModel) -> Unit {
    override fun invoke(subscription: SubscriptionUIModel) {
        // Play Store page for managing this app's subscription with the given SKU
        val url = "https://play.google.com/store/account/subscriptions?" +
            "sku=${subscription.sku}&package=${context.packageName}"

        // The view model call runs in a coroutine, so invoke returns without waiting for it.
        GlobalScope.launch {
            viewModel.onManageSubscriptions(
                context = context,
                url = url
            )
        }
    }
}
