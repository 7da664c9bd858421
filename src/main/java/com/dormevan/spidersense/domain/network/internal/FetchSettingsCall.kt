/*
 * Calls fetchSettings on the Retrofit API, placing the interface's stored API key before both
 * caller parameters.
 */
package com.dormevan.spidersense.domain.network.internal

suspend internal fun fetchSettingsCall(
  networkInterface: NetworkInterfaceImpl,
  firstParameter: String,
  secondParameter: String
) =
  networkInterface.retrofitApi.fetchSettings(networkInterface.apiKey, firstParameter, secondParameter)
