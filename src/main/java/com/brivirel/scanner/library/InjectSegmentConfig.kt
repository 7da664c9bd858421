/*
 * Fetches the SegmentConfig from the Koin scope of the given component callbacks, with no
 * qualifier and no parameters, and repeats the lookup at each invocation.
 */
package com.brivirel.scanner.library

import android.content.ComponentCallbacks
import com.brivirel.scanner.abTest.SegmentConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class InjectSegmentConfig(
    private val callbacks: ComponentCallbacks
) : () -> SegmentConfig {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SegmentConfig =
        callbacks.getKoinScope().get(SegmentConfig::class, null, null)
}
