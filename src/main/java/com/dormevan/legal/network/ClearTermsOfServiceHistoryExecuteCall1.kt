package com.dormevan.legal.network

import com.bumptech.glide.d
import com.squareup.moshi.Moshi
import kotlin.reflect.typeOf

/**
 * Passes typeOf<Any>() rather than a model type; each invoke repeats the call.
 */
internal class ClearTermsOfServiceHistoryExecuteCall1(val moshi: Moshi) :
    Function0<Any?> {
    override fun invoke(): Any? = d.protected_(moshi, typeOf<Any>())
}
