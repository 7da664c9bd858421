/*
 * Records a floating button position as a suspend preferences edit, holding the position from
 * construction and writing both coordinates when invoked.
 */
package com.dormevan.secretmenu.domain

import androidx.datastore.preferences.core.MutablePreferences

internal class SetLastPositionEdit(
    private val position: FloatingButtonPosition,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SecretMenuFloatingButtonRepositoryImpl.LAST_POSITION_X_KEY] = position.x
        preferences[SecretMenuFloatingButtonRepositoryImpl.LAST_POSITION_Y_KEY] = position.y
    }
}
