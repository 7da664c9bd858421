/*
 * Passes a consent choice to Smaato as its LGPD consent flag.
 */
package com.brivirel.scanner.legal

import com.smaato.sdk.core.SmaatoSdk

internal object SmaatoConsentUpdater : (Boolean) -> Unit {
    override fun invoke(option: Boolean) {
        SmaatoSdk.setLgpdConsentEnabled(option)
    }
}
