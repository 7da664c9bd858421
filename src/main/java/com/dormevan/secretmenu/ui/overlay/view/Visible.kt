/*
 * Floating-button state with its start position and its click and drag-end callbacks.
 */
package com.dormevan.secretmenu.ui.overlay.view

import com.dormevan.secretmenu.domain.FloatingButtonPosition

internal data class Visible(
    val initialPosition: FloatingButtonPosition,
    val onClick: () -> Unit,
    val onDragCompleted: (FloatingButtonPosition) -> Unit,
) : OverlayState
