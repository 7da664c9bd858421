/*
 * Chooses the overlay state for the floating button: Gone unless it is both enabled and visible,
 * otherwise a Visible state with the stored position, an open-menu action and a position-saving
 * callback.
 */
package com.dormevan.secretmenu

import android.content.Context
import com.dormevan.secretmenu.domain.SecretMenuDataSource
import com.dormevan.secretmenu.domain.SecretMenuFloatingButtonRepositoryImpl
import com.dormevan.secretmenu.ui.overlay.view.Gone
import com.dormevan.secretmenu.ui.overlay.view.OverlayState
import com.dormevan.secretmenu.ui.overlay.view.Visible

internal class FloatingButtonStateCreator(
    private val repository: SecretMenuDataSource,
    private val state: SecretMenuRegistry,
    private val context: Context
) {
    suspend fun create(
        isEnabled: Boolean,
        isVisible: Boolean
    ): OverlayState {
        if (!isVisible || !isEnabled)
            // Either flag being false is enough to hide the button.
            return Gone

        // Tapping calls state.open(context), and each drag result is persisted through
        // LastPositionHandler.
        return Visible(
            (repository as SecretMenuFloatingButtonRepositoryImpl).getLastPosition(),
            { state.open(context) },
            LastPositionHandler(repository)
        )
    }
}
