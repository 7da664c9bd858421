/*
 * Registers PlayfulPaywallActivity, with the given BundleMapper params, as a
 * ParamsActivityScreenVariant.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.playful

import com.brivirel.scanner.getpremium.configuration.BundleMapper
import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant

class PlayfulPaywallVariant(
    params: BundleMapper
) : ParamsActivityScreenVariant(
    PlayfulPaywallActivity::class.java,
    params
)
