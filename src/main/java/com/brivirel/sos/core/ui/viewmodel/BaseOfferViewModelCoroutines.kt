package com.brivirel.sos.core.ui.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.purchase.PendingPurchase
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.ProductDetails2
import com.brivirel.billing.client.billing.InAppSkuLists
import com.brivirel.billing.client.billing.PurchaseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The offer view model's coroutines, launched in its scope: loading the products and buying one.
 * A failure of either goes to the error event (handleLoadError).
 */
internal fun BaseOfferViewModel.launchLoadProductsData() = viewModelScope.launch {
    try {
        // The screen's product ids are looked up in the store and the details posted to the screen.
        val ids = loadProductsData() as InAppSkuLists
        postState(billingClient.getProductDetails(ids, PurchaseInfo(getScreenId(), source ?: "", analyticsParams)))
    } catch (e: Exception) {
        handleLoadError(e)
    }
}

internal fun BaseOfferViewModel.launchSubscribe(activity: AppCompatActivity, product: ProductDetails2, offerToken: String?) =
    viewModelScope.launch(Dispatchers.IO) {
        try {
            getBillingClient(activity).purchase(
                activity,
                PendingPurchase(product, offerToken, product.type == BillingClient.SkuType.SUBS, getScreenId(), source, null)
            )
        } catch (e: Exception) {
            handleLoadError(e)
        }
    }

/** A step of the offer screen's analytics (click, shown, closed), run off the main thread in the view model's scope. */
internal fun BaseOfferViewModel.launchIo(block: Runnable) = viewModelScope.launch(Dispatchers.IO) { block.run() }
