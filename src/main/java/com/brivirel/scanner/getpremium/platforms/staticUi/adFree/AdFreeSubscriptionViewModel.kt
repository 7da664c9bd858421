/*
 * Waits for the first ready segment config, stores its ad-free product id in `variant`, and hands
 * that id to the base view model as the only in-app product, with no subscriptions. `variant`
 * stays null until loadProductsData has run.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.adFree

import android.app.Application
import android.os.Bundle
import com.brivirel.billing.client.billing.InAppSkuLists
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.getpremium.platforms.BaseSubscriptionViewModel
import com.brivirel.sos.SosManager
import kotlinx.coroutines.flow.first

class AdFreeSubscriptionViewModel(application: Application, params: Bundle?) :
    BaseSubscriptionViewModel(application, params) {

    // Not private: the settings screen and its premium card read the ad-free product id.
    var variant :String? = null

    override fun getScreenId(): String = "Ad Free"

    override suspend fun loadProductsData(): InAppSkuLists {
        val readyConfig = SosManager.readyFlow.first() as SegmentConfig
        variant = readyConfig.adFreeProduct
        // A null product id gives an empty in-app list rather than a list holding null.
        return InAppSkuLists(listOf(variant).filterNotNull(), emptyList())
    }
}
