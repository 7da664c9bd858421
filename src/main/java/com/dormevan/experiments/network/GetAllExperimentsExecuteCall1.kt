package com.dormevan.experiments.network

import com.bumptech.glide.d
import com.squareup.moshi.Moshi

import kotlin.reflect.typeOf

internal class GetAllExperimentsExecuteCall1(private val moshi: Moshi) : () -> Any? {
    /**
     * Passes typeOf<Any>(), so no concrete response model is named here.
     */
    override fun invoke(): Any? =
        d.protected_(moshi, typeOf<Any>())
}
