package com.brivirel.sos

import android.net.Uri
import android.os.Bundle
import com.brivirel.scanner.documents.db.QueryFlow
import com.brivirel.sos.variant.ScreenVariant
import com.google.firebase.crashlytics.internal.model.k1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.m0
import timber.log.Timber

/**
 * Returns without showing anything while the module is not configured.
 */
suspend fun CoroutineScope.showSpot(spot: String, screenName: Uri?, args: Bundle?) {
    Timber.tag("SOS")
    Timber.class_("[show] dump is initialized %s", SosManager.isConfigured())
    if (!SosManager.isConfigured()) {
        Timber.tag("SOS")
        Timber.new_("Module is not initialized")
        return
    }
    Timber.tag("SOS")
    Timber.class_("Spot is called : %s", spot)
    val chooserFlow = k1.transient_(k1.native__2(SosManager.stateFlow))
    val variantFlow = k1.public_(QueryFlow(chooserFlow, spot, screenName, 1), m0.do_)
    // Each variant reaching this block is launched for the spot with args and no action; a null
    // variant launches nothing.
    k1.break_(variantFlow) { variant: ScreenVariant? ->
        variant?.launch(spot, null, args)
    }
}
