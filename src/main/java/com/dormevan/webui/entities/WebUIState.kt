package com.dormevan.webui.entities

import org.json.JSONObject

data class WebUIState(
    /**
     * The state as a JSONObject
     */
    val state: JSONObject,

    /**
     * The loading status of the WebUI content
     */
    val isLoading: Boolean
) : BannerActions(state) {
    /**
     * Prints the short "State(...)" prefix instead of the data class's generated "WebUIState(...)"
     * form.
     */
    override fun toString(): String = "State(state=$state, isLoading=$isLoading)"
}
