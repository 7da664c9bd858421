/*
 * Waits for the first ready segment config and offers its discounted settings product as the only
 * in-app product, with no subscriptions, keeping the id in a private `variant`.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.adFree

import android.app.Application
import android.os.Bundle
import com.brivirel.billing.client.billing.InAppSkuLists
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.getpremium.platforms.BaseSubscriptionViewModel
import com.brivirel.sos.SosManager
import kotlinx.coroutines.flow.first

class AdFreeUpgradeOfferSubscriptionViewModel(application: Application, params: Bundle?) :
    BaseSubscriptionViewModel(application, params) {

    private var variant :String? = null

    override fun getScreenId(): String = "Ad Free Upgrade Offer"

    override suspend fun loadProductsData(): InAppSkuLists {
        // Suspends until the ready flow emits; the first value must be a SegmentConfig for the
        // cast to pass.
        val readyConfig = SosManager.readyFlow.first() as SegmentConfig
        variant = readyConfig.settingsDiscountedProduct
        return InAppSkuLists(listOf(variant).filterNotNull(), emptyList())
    }
}
