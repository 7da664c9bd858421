/*
 * Zero-argument function that yields a SegmentConfig looked up through the stored component
 * callbacks each time it is invoked, typed as Any? so the caller must cast it.
 */
package com.brivirel.scanner.camera

import android.content.ComponentCallbacks
import com.brivirel.scanner.abTest.SegmentConfig
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

/**
 * Resolves [SegmentConfig] from Koin for CameraFragment's inject delegate.
 */
class AbTestInjectLambda(callbacks: ComponentCallbacks) : Lambda<Any?>(0), () -> Any? {
    private val callbacks: ComponentCallbacks = callbacks

    /**
     * Nothing is cached here; every call repeats the lookup, passing SegmentConfig's Kotlin class
     * with both other arguments null.
     */
    override fun invoke() =
        org.chromium.support_lib_boundary.util.a_2.finally_(callbacks).if_<SegmentConfig>(
            null,
            Reflection.getOrCreateKotlinClass(SegmentConfig::class.java),
            null
        )
}
