package com.brivirel.scanner.init

import android.app.Application
import com.brivirel.scanner.getpremium.platforms.PaywallVariantResolver
import com.brivirel.sos.SosMarker
import com.brivirel.sos.createBillingClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * The SOS screen-variant chooser that SOSInitializer configures: for each A/B config it hands SOS the
 * paywall resolver, built from the app's graph (its purchase-history tracker reads through a billing client of its own).
 */
class SosInitializerScreenVariantChooser(
    private val component: KoinComponent,
    private val app: Application
) : suspend (Any) -> SosMarker? {

    override suspend fun invoke(config: Any): SosMarker? =
        PaywallVariantResolver(
            component.get(),
            component.get { parametersOf(app.createBillingClient()) },
            component.get()
        )
}
