/*
 * Registers the activity above as a screen variant and passes the bundle-mapper params to the
 * shared base.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact

import com.brivirel.scanner.getpremium.configuration.BundleMapper
import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant

class TrialSwitchCompactV1SubscriptionScreenVariant(params: BundleMapper) :
    ParamsActivityScreenVariant(TrialSwitchCompactV1SubscriptionActivity::class.java, params)
