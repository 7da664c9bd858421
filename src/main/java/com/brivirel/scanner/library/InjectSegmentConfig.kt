package com.brivirel.scanner.library

import android.content.ComponentCallbacks
import com.brivirel.scanner.abTest.SegmentConfig

class InjectSegmentConfig(
    private val callbacks: ComponentCallbacks
) : () -> SegmentConfig {
    /**
     * Resolved by class on every invoke, with both extra arguments null.
     */
    override fun invoke(): SegmentConfig =
        kotlinx.coroutines.internal.a_2.catch_(callbacks).get(SegmentConfig::class, null, null)
}
