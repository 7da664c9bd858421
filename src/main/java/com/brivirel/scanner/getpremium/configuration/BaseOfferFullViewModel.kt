/*
 * Gives subscription screens a view model whose products come from a typed configurator supplied
 * by the subclass, plus a lazily injected A/B test manager used for analytics. loadProductsData
 * reads configurator.productIds, so the configurator must be ready before products load.
 */
package com.brivirel.scanner.getpremium.configuration

import android.app.Application
import android.os.Bundle
import com.brivirel.billing.client.billing.InAppSkuLists
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.getpremium.platforms.BaseSubscriptionViewModel
import com.brivirel.scanner.getpremium.platforms.staticUi.webui.WebUiPaywallSubscription
import org.koin.core.component.inject

abstract class BaseOfferFullViewModel<C : DefaultConfigurator>(
    application: Application,
    arguments: Bundle?
) : BaseSubscriptionViewModel(application, arguments) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; nothing in
     * this class assigns it.
     */
    lateinit var defaultConfigurator: DefaultConfigurator

    /** The configurator once built from the arguments (the subclasses' getConfigurator fills it). */
    @JvmField
    var cachedConfigurator: C? = null

    val abTestManager by inject<SubscriptionAbTest>()

    /**
     * Back is allowed only for the web paywall subclass; every other subclass returns false.
     */
    override fun isBackEnabled(): Boolean =
        this is WebUiPaywallSubscription

    abstract val defaultProductIds: Array<String>

    override suspend fun loadProductsData(): InAppSkuLists = InAppSkuLists(
        configurator.productIds.asList(),
        emptyList()
    )

    abstract val configurator: C

    fun sendScreenOpenedEvent() {
        // A missing arguments bundle or a missing "source" key is sent as an empty string rather
        // than null.
        AnalyticsManager.tracker.track(
            TutorialScanSettingsEvent(
                abTestManager.ldTrackId,
                screenId,
                arguments?.getString("source").orEmpty()
            )
        )
    }
}
