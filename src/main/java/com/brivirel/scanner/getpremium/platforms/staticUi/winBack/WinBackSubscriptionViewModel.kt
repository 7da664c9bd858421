/*
 * Supplies the win-back screen's offer data. The configurator is built from the base params and
 * the single yearly product id. fetchOffer returns the configurator's SKUs plus the injected
 * offerInfo product id, paired with an empty second collection.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.winBack

import android.app.Application
import android.os.Bundle
import com.brivirel.scanner.getpremium.DefaultSubscriptions
import com.brivirel.scanner.getpremium.configuration.BaseOfferFullViewModel
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator
import org.koin.core.component.inject
import unnamed.CollectionUtils
import unnamed.OfferInfo
import unnamed.OfferResult

class WinBackSubscriptionViewModel(
    arguments: Bundle?,
    application: Application
) : BaseOfferFullViewModel(application, arguments) {
    override val productIds = arrayOf(
        DefaultSubscriptions.YEAR.productId
    )

    override val screenName = "Win Back Subscription"

    // created lazily on first access and cached in the base class
    override val configurator: DefaultConfigurator
        get() {
            if (cachedConfigurator == null) {
                // Built from the base class's configuratorParams and productIds, which here holds
                // only the yearly product.
                cachedConfigurator = DefaultConfigurator.create(configuratorParams, productIds)
            }
            return cachedConfigurator as DefaultConfigurator
        }

    override suspend fun fetchOffer(): OfferResult {
        // offerInfo.productId is appended without a duplicate check, so it appears twice if the
        // configurator's SKUs already contain it.
        val productIds = configurator.skus.toMutableList().apply { add(offerInfo.productId) }
        return OfferResult(productIds, CollectionUtils.empty())
    }

    /**
     * Resolved from Koin on first access, which happens in fetchOffer or in the activity's bind
     * and click code.
     */
    val offerInfo by inject<OfferInfo>()

    companion object

}
