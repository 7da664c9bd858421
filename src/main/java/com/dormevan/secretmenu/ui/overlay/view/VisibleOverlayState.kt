package com.dormevan.secretmenu.ui.overlay.view

import com.dormevan.secretmenu.domain.FloatingButtonPosition

/**
 * The overlay is visible.
 *
 * @property initialPosition the initial position of the floating button.
 * @property onClick invoked on click on the floating button.
 * @property onDragCompleted invoked after the floating button has been dragged.
 */
internal data class VisibleOverlayState(
  val initialPosition: FloatingButtonPosition,
  val onClick: () -> Unit,
  val onDragCompleted: (FloatingButtonPosition) -> Unit,
) : OverlayState {
  /**
   * Prints the prefix "Visible". The lambdas show only their default string form, not what they
   * do.
   */
  override fun toString(): String =
    "Visible(initialPosition=$initialPosition, onClick=$onClick, onDragCompleted=$onDragCompleted)"
}
