package com.brivirel.platforms.auth.data.remote

import okhttp3.ConnectionSpec

/**
 * The connection specs of the auth client: modern TLS, and clear text for a server on this machine.
 */
internal class ConnectionSpecsProvider {
    fun connectionSpecs(): List<ConnectionSpec> = listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT)

    companion object {
        val instance = ConnectionSpecsProvider()
    }
}
