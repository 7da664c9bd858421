/*
 * Describes the file-limit offer screen as a params-driven screen variant that opens
 * FileLimitSubscriptionActivity with the given bundle mapper.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.limit

import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant
import com.brivirel.scanner.getpremium.configuration.BundleMapper

class FileLimitScreenSubscriptionVariant(
    screenParams: BundleMapper
) : ParamsActivityScreenVariant(
    activityClass = FileLimitSubscriptionActivity::class.java,
    params = screenParams
)
