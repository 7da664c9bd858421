/*
 * Fetches the ScanLimitPolicy from the Koin scope of the given component callbacks, with no
 * qualifier and no parameters, and repeats the lookup at each invocation.
 */
package com.brivirel.scanner.library

import android.content.ComponentCallbacks
import com.brivirel.scanner.limits.ScanLimitPolicy
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class InjectScanLimitPolicy(
    private val callbacks: ComponentCallbacks
) : () -> ScanLimitPolicy {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ScanLimitPolicy =
        callbacks.getKoinScope().get(ScanLimitPolicy::class, null, null)
}
