/*
 * Supplies the win-back cancel screen with its offer. A configurator is built once from the screen
 * arguments and the single monthly product id. fetchOffer then returns that configurator's
 * products, with the stored coupon code appended when one exists.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.winBackCancel

import android.app.Application
import android.os.Bundle
import com.brivirel.scanner.getpremium.DefaultSubscriptions
import com.brivirel.scanner.getpremium.configuration.BaseOfferFullViewModel
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator
import unnamed.EmptyLists
import unnamed.OfferData
import unnamed.PremiumData
import unnamed.PremiumDataProvider

class WinBackCancelSubscriptionViewModel(
    bundle: Bundle?,
    private val application: Application
) : BaseOfferFullViewModel(application, bundle) {

    private val title: String = "WinBack Cancel Survey"
    private val productIds: Array<String> = arrayOf(DefaultSubscriptions.OFFER_MONTH.productId)
    /**
     * Created on first access, which fetchOffer triggers, so the provider does not run until an
     * offer is requested.
     */
    val premiumData: PremiumData by lazy { PremiumDataProvider(application).create() }

    override fun getScreenName(): String = title

    override suspend fun fetchOffer(): OfferData {
        val products = getConfigurator().products.toMutableList()
        val couponCode = premiumData.couponCode

        // Without a coupon the configurator's list is returned unchanged. With one, the list gains
        // exactly one extra entry at the end.
        if (couponCode != null) {
            products.add(couponCode)
        }

        return OfferData(products, EmptyLists.empty())
    }

    override fun getConfigurator(): DefaultConfigurator {
        // The cached instance lives in the inherited field, so only the first call reads arguments
        // and productIds. Later calls return the same object even if arguments change.
        if (defaultConfigurator == null) {
            defaultConfigurator = DefaultConfigurator.create(arguments, productIds)
        }
        return defaultConfigurator as DefaultConfigurator
    }

    override fun getProductIds(): Array<String> {
        return productIds
    }

    companion object
}
