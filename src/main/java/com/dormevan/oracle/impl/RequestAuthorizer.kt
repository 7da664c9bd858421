package com.dormevan.oracle.impl

import android.content.Context
import com.dormevan.concierge.Concierge
import com.dormevan.install.InstallManager
import com.dormevan.oracle.OracleConfig
import okhttp3.Request

/**
 * Prepares each Oracle request before it is sent.
 */
internal interface RequestAuthorizer {
    suspend fun authorize(builder: Request.Builder)
}

/**
 * Leaves the request as it is: the request signing is not in the build (the `//GAP` lines in
 * OracleServiceInitializer), so requests go unsigned.
 */
internal class RequestAuthorizerImpl(
    private val context: Context,
    private val heartbeatInfo: OracleConfig,
    private val concierge: Concierge,
    private val install: InstallManager,
    private val store: OracleResponseDataStore,
) : RequestAuthorizer {
    override suspend fun authorize(builder: Request.Builder) = Unit
}
