/*
 * Passes a consent choice unchanged to IronSource's consent setting.
 */
package com.brivirel.scanner.legal

import com.ironsource.mediationsdk.IronSource

internal object IronSourceConsentUpdater : (Boolean) -> Unit {
    override fun invoke(option: Boolean) {
        IronSource.setConsent(option)
    }
}
