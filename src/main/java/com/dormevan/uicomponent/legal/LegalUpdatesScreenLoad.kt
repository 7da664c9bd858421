/*
 * Asks Legal for pending document changes once. If there are none it reports that through
 * onNoUpdate; otherwise it publishes them to the screen as Content state.
 */
package com.dormevan.uicomponent.legal

import androidx.compose.runtime.MutableState
import com.dormevan.legal.Legal

internal suspend fun loadLegalUpdate(
    legal: Legal,
    isInitialAcceptance: Boolean,
    onNoUpdate: () -> Unit,
    legalUpdate: MutableState<LegalScreenState>
) {
    val componentUpdate = getLegalUpdateData(
        legal = legal,
        isInitialAcceptance = isInitialAcceptance
    )
    // A null result means there is nothing to show, and the state is left as it was.
    if (componentUpdate == null) {
        onNoUpdate()
    } else {
        legalUpdate.value = Content(legalUpdate = componentUpdate)
    }
}
