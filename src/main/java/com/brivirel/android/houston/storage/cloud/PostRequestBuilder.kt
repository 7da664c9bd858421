package com.brivirel.android.houston.storage.cloud

import com.brivirel.android.houston.HoustonConfig2
import kotlinx.coroutines.m0
import kotlinx.coroutines.withContext
import okhttp3.Request

internal class PostRequestBuilder {

    var endpoint: String? = null
    var parameters: Map<String, Any>? = null

    /**
     * Runs buildRequest on m0.do_. A null result goes straight back to the caller.
     */
    suspend fun build(config: HoustonConfig2): Request? = withContext(m0.do_) {
        return@withContext buildRequest(config, this@PostRequestBuilder)
    }
}
