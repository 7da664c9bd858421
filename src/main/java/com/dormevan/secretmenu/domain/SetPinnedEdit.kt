/*
 * Stores the floating button's pinned flag as a suspend preferences edit, writing the value
 * captured at construction.
 */
package com.dormevan.secretmenu.domain

import androidx.datastore.preferences.core.MutablePreferences

internal class SetPinnedEdit(
    private val pinned: Boolean,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SecretMenuFloatingButtonRepositoryImpl.IS_PINNED_KEY] = pinned
    }
}
