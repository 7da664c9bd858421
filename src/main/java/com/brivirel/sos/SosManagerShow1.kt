package com.brivirel.sos

import android.net.Uri
import android.os.Bundle
import com.brivirel.scanner.getpremium.platforms.PaywallVariantResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Returns without showing anything while the module is not configured.
 */
suspend fun CoroutineScope.showSpot(spot: String, screenName: Uri?, args: Bundle?) {
    Timber.tag("SOS").d("[show] dump is initialized %s", SosManager.isInitialized())
    if (!SosManager.isInitialized()) {
        Timber.tag("SOS").w("Module is not initialized")
        return
    }
    Timber.tag("SOS").d("Spot is called : %s", spot)
    val chooser = SosManager.chooserFlow.filterNotNull().first()
    // The variant is resolved off the main thread and launched for the spot with args and no action; a null
    // variant launches nothing.
    val variant = withContext(Dispatchers.Default) { (chooser as PaywallVariantResolver).resolveDeeplinkVariant(screenName, spot) }
    variant?.launch(spot, null, args)
}
