/*
 * Looks up SegmentConfig, with no qualifier or parameters, from the scope that a_2.catch_ returns
 * for the callbacks.
 */
package com.brivirel.scanner.camera

import android.content.ComponentCallbacks
import com.brivirel.scanner.abTest.SegmentConfig

class SegmentConfigProvider(private val callbacks: ComponentCallbacks) : () -> Any? {
    override fun invoke(): Any? {
        return kotlinx.coroutines.internal.a_2.catch_(callbacks)
            .get<SegmentConfig>(SegmentConfig::class, null, null)
    }
}
