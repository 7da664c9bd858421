/*
 * Passes the held instance and the full reflected type of SpiderSenseServerSettings to a helper,
 * called through lazy so it runs once.
 */
package com.dormevan.spidersense.domain.network.internal

import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings
import com.squareup.moshi.j0
import kotlin.reflect.typeOf

internal class CreateSerializerLambda(private val moshi: j0) {
  fun invoke() =
    com.bumptech.glide.d.protected_(moshi, typeOf<SpiderSenseServerSettings>())
}
