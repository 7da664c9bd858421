/*
 * Serves as the initializer for lazy SegmentConfig properties. Each invoke performs a fresh lookup
 * with no qualifier and no parameters.
 */
package com.brivirel.scanner.link

import android.content.ComponentCallbacks
import com.brivirel.scanner.abTest.SegmentConfig
import org.koin.android.ext.android.getKoin

// Resolves SegmentConfig from the component's Koin scope.
internal class InjectAbTestLazy(private val callbacks: ComponentCallbacks) : () -> SegmentConfig {
    override fun invoke(): SegmentConfig {
        return callbacks.getKoin()
            .get(SegmentConfig::class, null, null)
    }
}
