package com.dormevan.webui

import com.dormevan.webui.entities.WebUIError

/**
 * Receives the events the web page sends through the bridge (name and optional JSON data).
 */
fun interface WebUiEventListener {
    fun handleEvent(eventName: String, eventData: String?)
}

/**
 * Receives the errors of the web page and of its loading.
 */
fun interface WebUiCallback {
    fun onError(error: WebUIError)
}
