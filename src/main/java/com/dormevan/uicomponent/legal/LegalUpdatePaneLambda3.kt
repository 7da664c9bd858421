/*
 * Stores a full LegalUpdatePane argument list for a restart. Each invoke reuses the same modifier,
 * state and callbacks, so a replay draws the pane from the captured state object.
 */
package com.dormevan.uicomponent.legal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts LegalUpdatePane with the captured arguments when its scope recomposes.
internal class LegalUpdatePaneLambda3(
    private val modifier: Modifier,
    private val title: Int?,
    private val state: LegalScreenState,
    private val onLegalUpdate: (LegalDocumentUpdate) -> Unit,
    private val onPrivacyClick: () -> Unit,
    private val onTermsClick: () -> Unit,
    private val onAcceptClick: () -> Unit,
    private val changed: Int,
    private val extra: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        // The composer comes from invoke, and the flags passed to invoke go unused. The captured
        // changed value is sent with bit 0 forced on through updateChangedFlags, and extra is sent
        // unchanged.
        LegalUpdatePane(
            modifier,
            title,
            state,
            onLegalUpdate,
            onPrivacyClick,
            onTermsClick,
            onAcceptClick,
            composer,
            updateChangedFlags(changed or 1),
            extra
        )
    }
}
