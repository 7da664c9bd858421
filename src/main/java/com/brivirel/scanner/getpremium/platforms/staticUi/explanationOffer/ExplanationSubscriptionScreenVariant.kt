/*
 * Ties ExplanationSubscriptionActivity to a BundleMapper of launch params through
 * ParamsActivityScreenVariant, adding no behavior of its own.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer

import androidx.compose.runtime.internal.StabilityInferred
import com.brivirel.scanner.getpremium.configuration.BundleMapper
import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant

@StabilityInferred(parameters = 0)
class ExplanationSubscriptionScreenVariant(params: BundleMapper) :
    ParamsActivityScreenVariant(ExplanationSubscriptionActivity::class.java, params) {
}
