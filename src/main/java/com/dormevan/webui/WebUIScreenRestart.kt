/*
 * Stores a full set of WebUIScreen arguments so that invoking this object composes the screen
 * again with exactly the same values.
 */
package com.dormevan.webui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow

/**
 * Each field feeds one WebUIScreen parameter, passed by position, so the order in invoke must
 * follow that function's parameter order.
 */
private class WebUIScreenRestart(
    private val url: String,
    private val onAction: () -> Unit,
    private val onMessage: EventListener,
    private val uiState: ErrorListener,
    private val flow: Flow<Any?>,
    private val modifier: Modifier,
    private val view: WebUIView,
    private val content: @Composable () -> Unit,
    private val headers: Map<String, String>,
    private val timeout: Long,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        WebUIScreen(url, onAction, onMessage, uiState, flow, modifier, view, content, headers, timeout, flags)
    }
}
