/*
 * Pairs the right-text close activity with bundle parameters so it can serve as a launchable
 * screen variant.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.close

import com.brivirel.scanner.getpremium.configuration.BundleMapper
import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant

class TrialCheckRightTextSubscriptionScreenVariant(
    params: BundleMapper
) : ParamsActivityScreenVariant(
    TrialCheckRightTextSubscriptionActivity::class.java, params
)
