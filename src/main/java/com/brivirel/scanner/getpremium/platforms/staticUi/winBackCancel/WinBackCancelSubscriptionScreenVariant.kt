/*
 * Binds WinBackCancelSubscriptionActivity and the supplied BundleMapper params into a
 * ParamsActivityScreenVariant for the win-back cancel screen.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.winBackCancel

import com.brivirel.scanner.getpremium.configuration.BundleMapper
import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant

class WinBackCancelSubscriptionScreenVariant(
    params: BundleMapper
) : ParamsActivityScreenVariant(WinBackCancelSubscriptionActivity::class.java, params)
