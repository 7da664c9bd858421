package com.brivirel.scanner.link

import android.content.ComponentCallbacks
import com.brivirel.scanner.abTest.SegmentConfig

// Resolves SegmentConfig from the component's Koin scope.
internal class InjectAbTestLazy(private val callbacks: ComponentCallbacks) : () -> SegmentConfig {
    /**
     * Resolves again on each call; only the owning lazy delegate caches the result.
     */
    override fun invoke(): SegmentConfig {
        return kotlinx.coroutines.internal.a_2.catch_(callbacks)
            .get(SegmentConfig::class, null, null)
    }
}
