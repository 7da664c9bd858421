/*
 * Zero-argument function yielding a ScanLimits instance looked up through the stored component
 * callbacks, typed as Any? for the caller to cast.
 */
package com.brivirel.scanner.camera

import android.content.ComponentCallbacks
import com.brivirel.scanner.limits.ScanLimits
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

/**
 * Resolves [ScanLimits] from Koin for CameraFragment's inject delegate.
 */
class LimitsInjectLambda(callbacks: ComponentCallbacks) : Lambda<Any?>(0), () -> Any? {
    private val callbacks: ComponentCallbacks = callbacks

    /**
     * No caching: each invoke repeats the lookup, passing the ScanLimits Kotlin class between two
     * null arguments.
     */
    override fun invoke() =
        org.chromium.support_lib_boundary.util.a_2.finally_(callbacks).if_<ScanLimits>(
            null,
            Reflection.getOrCreateKotlinClass(ScanLimits::class.java),
            null
        )
}
