package com.dormevan.oracle.impl

import com.dormevan.oracle.OracleConfig
import okhttp3.Headers
import okhttp3.Request

/**
 * Sees the headers of each successful Oracle response before its body is read. Its network-event
 * reporter stands nowhere (OracleServiceInitializer keeps its construction as a GAP line), so it
 * reports nothing.
 */
internal class OracleResponseHandler(
    private val heartbeatInfo: OracleConfig,
    private val oracleDataStore: OracleResponseDataStore,
    private val logger: OracleLogger,
) {
    fun onResponse(headers: Headers, request: Request) {
    }
}
