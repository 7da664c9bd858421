/*
 * Writes consent into Unity metadata under gdpr.consent and then commits it.
 */
package com.brivirel.scanner.legal

import com.unity3d.ads.metadata.MetaData

internal class UnityConsentUpdater(private val metaData: MetaData) : (Boolean) -> Unit {
    override fun invoke(option: Boolean) {
        metaData["gdpr.consent"] = option
        metaData.commit()
    }
}
