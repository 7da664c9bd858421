/*
 * Registers WebUiPaywallActivity as a screen variant opened with the given bundle mapper's
 * parameters.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.webui

import com.brivirel.scanner.getpremium.configuration.BundleMapper
import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant

class WebUiPaywallVariant (params: BundleMapper): ParamsActivityScreenVariant(
    WebUiPaywallActivity::class.java, params)
