/*
 * Floating button settings; by default the button is unpinned and sits at
 * FloatingButtonPosition.DEFAULT.
 */
package com.dormevan.secretmenu

import com.dormevan.secretmenu.domain.FloatingButtonPosition

data class FloatingButtonConfig(
    val isPinnedByDefault: Boolean = false,
    val position: FloatingButtonPosition = FloatingButtonPosition.DEFAULT
)
