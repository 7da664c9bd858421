package com.dormevan.webui.entities

import org.json.JSONObject

/**
 * Represents the state information "returned" by a [WebUi] to its host.
 *
 * @param state the state of the [WebUi] to be used in the host app.
 * @param isLoading whether the [WebUi] is still loading.
 */
data class State(val state: JSONObject, val isLoading: Boolean) : UiState(state)
