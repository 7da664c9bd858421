package com.brivirel.scanner.library

import android.content.ComponentCallbacks
import com.brivirel.scanner.limits.ScanLimitPolicy

class InjectScanLimitPolicy(
    private val callbacks: ComponentCallbacks
) : () -> ScanLimitPolicy {
    /**
     * Resolved by class on every invoke, with both extra arguments null.
     */
    override fun invoke(): ScanLimitPolicy =
        kotlinx.coroutines.internal.a_2.catch_(callbacks).get(ScanLimitPolicy::class, null, null)
}
