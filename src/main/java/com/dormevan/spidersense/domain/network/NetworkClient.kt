package com.dormevan.spidersense.domain.network

import com.dormevan.core.functional.Either
import com.dormevan.networking.NetworkError
import com.dormevan.spidersense.domain.network.entities.NetworkPacket
import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings

/**
 * SpiderSense's backend: the sampling settings of a user, and the upload of a packet of events.
 */
internal interface NetworkClient {
    suspend fun retrieveSettings(uuid: String, appVersion: String): Either<NetworkError<Nothing>, SpiderSenseServerSettings>

    suspend fun sendNetworkPacket(networkPacket: NetworkPacket, shouldBackendSample: Boolean): Either<NetworkError<Nothing>, Unit>
}
