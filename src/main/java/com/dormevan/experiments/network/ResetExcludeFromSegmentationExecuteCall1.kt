package com.dormevan.experiments.network

import com.google.android.exoplayer2.upstream.p_2
import com.squareup.moshi.j0
import kotlin.reflect.typeOf

/**
 * Each call runs the lookup again for type Any; nothing is cached here.
 */
internal class ResetExcludeFromSegmentationExecuteCall1(private val moshi: j0) : Function0<Any?> {
   override operator fun invoke(): Any? = p_2.for_(moshi, typeOf<Any>())
}
