/*
 * Calls postEvents on the Retrofit API, placing the interface's API key before the unchanged flag
 * and packet.
 */
package com.dormevan.spidersense.domain.network.internal

import com.dormevan.spidersense.domain.network.entities.NetworkPacket

suspend internal fun postEventsCall(
  networkInterface: NetworkInterfaceImpl,
  flag: Boolean,
  packet: NetworkPacket
) =
  networkInterface.retrofitApi.postEvents(networkInterface.apiKey, flag, packet)
