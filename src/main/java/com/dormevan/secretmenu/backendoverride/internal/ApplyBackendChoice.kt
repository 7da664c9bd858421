/*
 * Saves the chosen item's URL as the override, then emits the reset action.
 */
package com.dormevan.secretmenu.backendoverride.internal

internal suspend fun BackendOverrideViewModel.applyBackendChoice(choice: BackendOverrideItem) {
    datastore.saveOverride(choice.url)
    events.emit(ResetAppAction.INSTANCE)
}
