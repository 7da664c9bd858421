/*
 * Maps consent to Facebook's data processing options: granted consent clears the list, and denied
 * consent sets the LDU option.
 */
package com.brivirel.scanner.legal

import com.facebook.ads.AdSettings

internal object FacebookConsentUpdater : (Boolean) -> Unit {
    override fun invoke(option: Boolean) {
        if (option) {
            AdSettings.setDataProcessingOptions(emptyArray())
        } else {
            AdSettings.setDataProcessingOptions(arrayOf("LDU"), 0, 0)
        }
    }
}
