/*
 * Immutable state holding the endpoint list, the current index and the default index.
 */
package com.dormevan.secretmenu.backendoverride.internal

data class Content(
    val availableEndpoints: List<BackendOverrideItem>,
    val currentEndpointIndex: Int,
    val defaultEndpointIndex: Int,
) : BackendOverrideState
