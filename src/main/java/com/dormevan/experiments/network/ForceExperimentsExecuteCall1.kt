package com.dormevan.experiments.network

import com.bumptech.glide.d
import com.squareup.moshi.Moshi

import kotlin.reflect.typeOf

internal class ForceExperimentsExecuteCall1(private val moshi: Moshi) : () -> Any? {
    /**
     * typeOf keeps the String and Int arguments that a Class would erase.
     */
    override fun invoke(): Any? =
        d.protected_(moshi, typeOf<Map<String, Int>>())
}
