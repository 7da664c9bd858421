/*
 * Starts the platforms SDK, connects a new billing client to purchase-history tracking and
 * subscribes the premium configuration handler to premium state changes. Koin builds the tracker
 * with this billing client as its parameter.
 */
package com.brivirel.scanner.init

import android.app.Application
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.verification.VerificationCallback
import com.brivirel.scanner.logging.purchasehistory.PurchaseHistoryTracker
import com.brivirel.scanner.premium.PremiumStatusProvider
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.sos.createBillingClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class PlatformsInitializer(
    private val application: Application,
    private val verificationCallback: VerificationCallback,
    private val premiumManager: PremiumStatusProvider,
) : Initializer, KoinComponent {

    override fun init() {
        Timber.d("init")
        // PlatformsInitializerInit3 later casts the SDK's provider back to
        // ScannerPlatformsInfrastructureConfigProvider, so the provider passed here must keep that
        // type.
        PlatformsSdk.initialize(application, verificationCallback, ScannerPlatformsInfrastructureConfigProvider())

        val billingManager = application.createBillingClient()
        val purchaseHistoryTracker = get<PurchaseHistoryTracker> { parametersOf(billingManager) }
        billingManager.listeners.add(PurchaseHistoryBillingListener(purchaseHistoryTracker))

        (premiumManager as PremiumStatusWatcher).publishSubjectAlias
            .distinctUntilChanged()
            .subscribe(PlatformsInitializerInit3)
    }
}
