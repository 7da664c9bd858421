package com.dormevan.oracle

import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore
import com.google.firebase.heartbeatinfo.e_2
import kotlinx.coroutines.flow.first

internal class OracleEndpointProviderImpl(
    private val heartbeatInfo: e_2,
    private val backendOverride: BackendOverrideDatastore
) : OracleConfig {

    /**
     * Takes only the current override value; a null override falls back to the fixed default URL.
     */
    override suspend fun get(): String {
        return backendOverride.getOverrideFlow().first() ?: "https://backend.example"
    }
}
