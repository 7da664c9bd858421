package com.dormevan.oracle.secretmenu.requests

import com.google.android.exoplayer2.upstream.p_2
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

/**
 * Each invoke calls p_2.for_ again with the Any type. Nothing is cached.
 */
internal class ForceDeleteUsersExecuteCall1(
    private val moshi: Moshi,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val type = typeOf<Any>()
        return p_2.for_(moshi, type)
    }
}
