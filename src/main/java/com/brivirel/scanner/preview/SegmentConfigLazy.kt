/*
 * Produces a SegmentConfig when invoked by calling get, with its class and two null arguments, on
 * the scope that catch_ returns for the callbacks. Nothing is cached, so each call repeats the
 * lookup.
 */
package com.brivirel.scanner.preview

import android.content.ComponentCallbacks
import com.brivirel.scanner.abTest.SegmentConfig
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class SegmentConfigLazy(
    val callbacks: ComponentCallbacks
) : Lambda<SegmentConfig>(0), Function0<SegmentConfig> {
    override fun invoke(): SegmentConfig {
        val kClass: KClass<SegmentConfig> = SegmentConfig::class
        val scope = kotlinx.coroutines.internal.a_2.catch_(callbacks)
        return scope.get(kClass, null, null)
    }
}
