/*
 * Serializes PicoNetworkUser for Moshi: a plain default adapter first turns the user into a
 * JSON-value map, then the entries of "additional_info" are folded into "info" and the
 * "additional_info" key is dropped.
 */
package com.dormevan.pico.domain.uploader.internal.network.retrofit

import com.dormevan.pico.domain.entities.network.PicoNetworkUser
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

internal class PicoNetworkUserAdapter {
    companion object {
        /**
         * Built once and shared by every call, so toJson reuses the same default adapter for each
         * user.
         */
        private val adapter = Moshi.Builder()
            .build()
            .adapter(PicoNetworkUser::class.java)
    }

    @ToJson
    fun toJson(picoNetworkUser: PicoNetworkUser): MutableMap<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val mutableMap = ((adapter.toJsonValue(picoNetworkUser)) as MutableMap<String, Any?>).toMutableMap()

        // Moves the entries of "additional_info" into "info"
        val info = mutableMap["info"] as MutableMap<String, Any?>
        val infoWithAdditionalInfo = info.toMutableMap()
        val additionalInfo = mutableMap["additional_info"] as Map<String, Any?>
        // On a shared key the additional_info value replaces the info value, e.g. info {a=1} plus
        // additional {a=2, b=3} gives {a=2, b=3}.
        infoWithAdditionalInfo.putAll(additionalInfo)
        mutableMap["info"] = infoWithAdditionalInfo
        mutableMap.remove("additional_info")

        return mutableMap
    }
}
