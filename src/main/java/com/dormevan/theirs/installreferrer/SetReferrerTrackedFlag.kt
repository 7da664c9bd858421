/*
 * Marks install referrer data as tracked by setting the use case's key to true in the preferences
 * being edited.
 */
package com.dormevan.theirs.installreferrer

import androidx.datastore.preferences.core.MutablePreferences

internal class SetReferrerTrackedFlag(
    private val useCase: TrackInstallReferrerDataUseCase
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(
        preferences: MutablePreferences
    ) {
        preferences[useCase.key] = true
    }
}
