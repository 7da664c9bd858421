/*
 * Supplies the Moshi adapter for SpiderSenseServerSettings from the injected Moshi. Because it
 * implements the function type, it can be passed as a factory, for example to lazy().
 */
package com.dormevan.spidersense.domain.network.internal

import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

internal class CreateDataStoreSerializer(
    private val moshi: Moshi,
) : () -> JsonAdapter<SpiderSenseServerSettings> {
    @OptIn(ExperimentalStdlibApi::class)
    override operator fun invoke(): JsonAdapter<SpiderSenseServerSettings> =
        moshi.adapter<SpiderSenseServerSettings>()
}
