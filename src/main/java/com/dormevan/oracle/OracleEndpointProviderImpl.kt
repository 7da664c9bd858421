/*
 * Resolves the backend base URL from the first stored override, else the app.server.url system
 * property, else a fixed default.
 */
package com.dormevan.oracle

import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore
import kotlinx.coroutines.flow.first

internal class OracleEndpointProviderImpl(
    private val heartbeatInfo: OracleService.Environment,
    private val backendOverride: BackendOverrideDatastore
) : OracleConfig {

    override suspend fun get(): String {
        return backendOverride.savedOverride.first() ?: System.getProperty("app.server.url") ?: "https://backend.example"
    }
}
