/*
 * Reads a whole OkHttp response body into a string and decodes it with Moshi's Unit adapter.
 * Reading consumes the body, so it can be read only once.
 */
package com.dormevan.spidersense.domain.network.internal

import com.dormevan.serialization.json.MoshiFactory
import com.squareup.moshi.internal.NO_ANNOTATIONS
import okhttp3.ResponseBody

class RetrieveSettingsEitherApiCall2(
    val `$body`: ResponseBody,
) : () -> Unit? {
    override operator fun invoke(): Unit? {
        val moshi = MoshiFactory.getMoshi()
        val content = `$body`.string()
        return moshi.adapter(Unit::class.java, NO_ANNOTATIONS).fromJson(content)
    }
}
