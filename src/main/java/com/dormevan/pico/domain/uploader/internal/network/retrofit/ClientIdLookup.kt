/*
 * Looks up the client id by treating the injected provider as a ClientIdConfig and returning what
 * its clientIdProvider yields.
 */
package com.dormevan.pico.domain.uploader.internal.network.retrofit

import com.dormevan.pico.domain.eventManager.ClientConfigProvider
import com.dormevan.pico.domain.eventManager.ClientIdConfig

internal class ClientIdLookup(
    private val eventManager: ClientConfigProvider
) {
    suspend operator fun invoke(): String {
        return (eventManager as ClientIdConfig).clientIdProvider()
    }
}
