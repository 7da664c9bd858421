/*
 * Reads the whole response body as text and parses it with the shared Moshi adapter for Unit. The
 * body can be read only once.
 */
package com.dormevan.spidersense.domain.network.internal

import com.dormevan.serialization.json.JsonDefaults
import okhttp3.ResponseBody

internal class RetrieveSettingsBody(private val body: ResponseBody) :
  () -> Unit? {
  override fun invoke(): Unit? =
    JsonDefaults.moshi.adapter(Unit::class.java).fromJson(body.string())
}
