package com.brivirel.scanner.getpremium.platforms

import com.brivirel.scanner.getpremium.platforms.exceptions.LoadProductsDataException
import com.brivirel.scanner.getpremium.platforms.staticUi.webui.WebUiPaywallViewModel
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the data of the products requested by the view, one after the other in the given order.
 *
 * Stops and reports an error at the first product that cannot be loaded.
 */
internal suspend fun PaywallViewModel.loadProductsData() {
    withContext(Dispatchers.IO) {
        // The receiver must be a WebUiPaywallViewModel, and products keep the order of the
        // configurator's ids.
        val productIds = (this@loadProductsData as WebUiPaywallViewModel).getWebUiConfigurator().productIds.toList()

        val products = productIds.map { id ->
            // A failed lookup gets one more attempt before giving up.
            val product = when (val result = monopolyState.getSubscriptionProduct(id)) {
                is Failure -> monopolyState.getSubscriptionProduct(id)
                is Success -> result
            }
            when (product) {
                is Success -> product.value
                is Failure -> {
                    errorHandler.report(
                        LoadProductsDataException("Failed to load product: $id")
                    )
                    // This leaves the whole block, so onProductsLoaded is skipped and no partial
                    // list is ever delivered.
                    return@withContext
                }
            }
        }

        // An empty id list still reaches here and passes an empty list.
        onProductsLoaded(products)
    }
}
