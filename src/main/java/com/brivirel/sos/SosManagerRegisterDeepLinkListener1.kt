/*
 * Handles deep links of the configured scheme. It returns true only when the module is
 * initialized, a chooser is already in chooserFlow, and that chooser resolves a variant for the
 * url and the action's spot; that variant is then launched with the spot and the action.
 */
package com.brivirel.sos

import android.net.Uri
import com.brivirel.am4.action.ActionInfo
import com.brivirel.scanner.getpremium.platforms.PaywallVariantResolver
import timber.log.Timber

object SosManagerRegisterDeepLinkListener1 : (String, ActionInfo) -> Boolean {

    override fun invoke(url: String, action: ActionInfo): Boolean {
        if (!SosManager.isInitialized()) {
            Timber.tag("SOS")
            Timber.w("Module is not initialized")
            return false
        }
        // Reads the current value without waiting, so a link that arrives before a chooser is
        // emitted is refused.
        val chooser = SosManager.chooserFlow.value

        if (chooser == null) {
            Timber.tag("SOS")
            Timber.w("Chooser is not initialized")
            return false
        }

        val variant =
            (chooser as PaywallVariantResolver).resolveDeeplinkVariant(Uri.parse(url), action.spot)

        variant?.let {
            Timber.tag("SOS")
            Timber.i("Deep link is clicked: %s", url)
            it.launch(action.spot, action , null)
        }
        return variant != null
    }
}
