/*
 * Zero-argument function returning the IntroFeatureCounter obtained through the stored component
 * callbacks; the result is typed Any? so callers must cast it.
 */
package com.brivirel.scanner.camera

import android.content.ComponentCallbacks
import com.brivirel.scanner.library.intro.IntroFeatureCounter
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

/**
 * Resolves [IntroFeatureCounter] from Koin for CameraFragment's inject delegate.
 */
class IntroCounterInjectLambda(callbacks: ComponentCallbacks) : Lambda<Any?>(0), () -> Any? {
    private val callbacks: ComponentCallbacks = callbacks

    /**
     * Each call repeats the lookup with the counter's Kotlin class and null for both other
     * arguments.
     */
    override fun invoke() =
        org.chromium.support_lib_boundary.util.a_2.finally_(callbacks).if_<IntroFeatureCounter>(
            null,
            Reflection.getOrCreateKotlinClass(IntroFeatureCounter::class.java),
            null
        )
}
