/*
 * Turns a consent choice into 1 for granted or 0 for denied for Pangle's GDPR setting.
 */
package com.brivirel.scanner.legal

import com.bytedance.sdk.openadsdk.api.init.PAGConfig

internal object PangleConsentUpdater : (Boolean) -> Unit {
    override fun invoke(option: Boolean) {
        val value = if (option) 1
            else 0
        PAGConfig.setGDPRConsent(value)
    }
}
