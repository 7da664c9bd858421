/*
 * Posts a NetworkPacket through the instance's retrofitApi.postEvents, passing its apiKey and the
 * caller's hasControl flag.
 */
package com.dormevan.spidersense.domain.network.internal

import com.dormevan.spidersense.domain.network.entities.NetworkPacket

suspend fun SendNetworkPacketEitherApiCall1(
    `this`: NetworkInterfaceImpl,
    hasControl: Boolean,
    body: NetworkPacket,
) = `this`.retrofitApi.postEvents(
    apiKey = `this`.apiKey, hasControl = hasControl,
    body = body
)
