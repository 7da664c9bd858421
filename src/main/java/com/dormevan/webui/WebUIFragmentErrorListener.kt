/*
 * Forwards every error reported through WebUiCallback to the wrapped fragment's handleError.
 */
package com.dormevan.webui

import com.dormevan.webui.entities.WebUIError

class WebUIFragmentErrorListener(private val fragment: WebUIFragment) : WebUiCallback {
    override fun onError(error: WebUIError) {
        fragment.handleError(error)
    }
}
