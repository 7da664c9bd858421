/*
 * Declares a callable that reports the SDK init outcome, with an Int failure code, for a region
 * that defaults to US.
 */
package com.moloco.sdk.internal.services.init

import com.moloco.sdk.Init
import com.moloco.sdk.internal.Result

interface InitTrackingApi {

    companion object {
        val DefaultRegion = Init.SDKInitResponse.Region.US
    }

    operator fun invoke(result: Result<Unit, Int>, region: Init.SDKInitResponse.Region = DefaultRegion)
}
