package com.dormevan.experiments.network

import com.dormevan.oracle.models.OracleResponse
import com.google.android.exoplayer2.upstream.p_2
import com.squareup.moshi.j0
import kotlin.reflect.typeOf

/**
 * Same as the Any variant but for OracleResponse; each invoke repeats the lookup.
 */
internal class ResetExcludeFromSegmentationExecuteCall2(private val moshi: j0) : Function0<Any?> {
   override operator fun invoke(): Any? = p_2.for_(moshi, typeOf<OracleResponse>())
}
