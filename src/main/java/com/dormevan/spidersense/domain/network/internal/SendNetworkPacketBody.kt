/*
 * Parses a response body into Unit with the shared Moshi instance, like RetrieveSettingsBody.
 * invoke drains the body, so call it once.
 */
package com.dormevan.spidersense.domain.network.internal

import com.dormevan.serialization.json.JsonDefaults
import okhttp3.ResponseBody

internal class SendNetworkPacketBody(private val body: ResponseBody) : () -> Unit? {
  override fun invoke(): Unit? =
    JsonDefaults.moshi.adapter(Unit::class.java).fromJson(body.string())
}
