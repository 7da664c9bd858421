package com.dormevan.webui.entities

import org.json.JSONObject

/** What a web UI hands its host: its state, as the page sent it. */
abstract class UiState(val json: JSONObject)

/** The same base under the name that the compiled form of [WebUIState] uses. */
typealias BannerActions = UiState
