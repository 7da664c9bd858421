package com.dormevan.oracle.impl

import com.dormevan.oracle.OracleConfig
import okhttp3.Headers
import okhttp3.Request

/**
 * Sees the headers of each successful Oracle response before its body is read, and logs which
 * endpoint answered.
 */
internal class OracleResponseHandler(
    private val heartbeatInfo: OracleConfig,
    private val oracleDataStore: OracleResponseDataStore,
    private val logger: OracleLogger,
) {
    fun onResponse(headers: Headers, request: Request) {
        logger.logger.setLogger(
            com.dormevan.spidersense.logger.DebugEvent(
                category = listOf("response"),
                description = "${request.method} ${request.url.encodedPath} answered",
            )
        )
    }
}
