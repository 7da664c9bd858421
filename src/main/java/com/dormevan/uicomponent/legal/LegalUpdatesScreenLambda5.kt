/*
 * Captures one LegalUpdatesScreen call, including the Legal instance and the dismiss callback, so
 * Compose can run it again when its scope is invalidated.
 */
package com.dormevan.uicomponent.legal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.dormevan.legal.Legal

// Restarts LegalUpdatesScreen with the captured arguments when its scope recomposes.
internal class LegalUpdatesScreenLambda5(
    private val modifier: Modifier,
    private val title: Int?,
    private val isInitialAcceptance: Boolean,
    private val legal: Legal,
    private val onLegalUpdate: (LegalDocumentUpdate) -> Unit,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val extra: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        // The composer is taken from invoke, but the flags are not. The captured changed value is
        // replayed with bit 0 set via updateChangedFlags, and extra passes through as stored.
        LegalUpdatesScreen(
            modifier,
            title,
            isInitialAcceptance,
            legal,
            onLegalUpdate,
            onDismiss,
            composer,
            updateChangedFlags(changed or 1),
            extra
        )
    }
}
