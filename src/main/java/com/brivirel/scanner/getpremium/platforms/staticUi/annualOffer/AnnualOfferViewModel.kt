/*
 * Supplies the annual offer screen with its configurator, its product ids and the list of products
 * to load. The configurator is built once from the arguments and the yearly product id, then
 * cached. When products are requested, its skus are combined with the premium and subscription
 * product ids.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.annualOffer

import android.app.Application
import android.os.Bundle
import com.brivirel.scanner.getpremium.DefaultSubscriptions
import com.brivirel.scanner.getpremium.configuration.BaseOfferFullViewModel
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator
import unnamed.AvailableProducts
import unnamed.PremiumData
import unnamed.PremiumDataProvider
import unnamed.SubscriptionConfig
import unnamed.inject

internal class AnnualOfferViewModel(
    bundle: Bundle,
    private val application: Application
) : BaseOfferFullViewModel(application, bundle) {

    override val screenName: String = title

    /**
     * Only the yearly subscription is listed, and this array also seeds the configurator.
     */
    override val productIds: Array<String> = arrayOf(DefaultSubscriptions.YEAR.productId)

    override fun getConfigurator(): DefaultConfigurator {
        // The configurator is created on the first call and reused afterwards, so later changes to
        // the arguments have no effect.
        if (defaultConfigurator == null) {
            defaultConfigurator = DefaultConfigurator.create(arguments, productIds)
        }
        return defaultConfigurator as DefaultConfigurator
    }

    val subscriptionConfig: SubscriptionConfig by inject()
    /**
     * Built on first access and then kept for the life of this view model.
     */
    val premiumData: PremiumData by lazy { PremiumDataProvider(application).create() }

    override suspend fun getAvailableProducts(): AvailableProducts {
        // The skus are copied into a new list, so the configurator's own list is not changed;
        // duplicates are kept, so a premium id equal to a sku appears twice.
        return getConfigurator().skus.toMutableList()
            .let { skuList ->
                premiumData.productId?.let { skuList.add(it) }
                skuList.add(subscriptionConfig.productId)
                AvailableProducts(skuList, emptyList())
            }
    }

    companion object {
        private const val title = "Upgrade Offer"
    }
}
