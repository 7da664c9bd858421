/*
 * Each invoke asks the stored Moshi instance for an adapter for the Kotlin type Any and returns it
 * untyped.
 */
package com.dormevan.oracle.secretmenu.requests

import com.squareup.moshi.adapter
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

internal class ForceDeleteUsersExecuteCall1(
    private val moshi: Moshi,
) : Function0<Any?> {
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(): Any? {
        val type = typeOf<Any>()
        return moshi.adapter<Any>(type)
    }
}
