/*
 * Pairs the trial-check subscription activity with bundle parameters so it can serve as a
 * launchable screen variant.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch

import com.brivirel.scanner.getpremium.configuration.BundleMapper
import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant

class TrialCheckSubscriptionScreenVariant(
    params: BundleMapper
) : ParamsActivityScreenVariant(
    TrialCheckSubscriptionActivity::class.java, params
)
