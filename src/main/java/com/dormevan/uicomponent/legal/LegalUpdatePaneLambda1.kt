/*
 * Keeps every argument of one LegalUpdatePane call so that Compose can replay exactly that call
 * later. invoke hands the arguments back unchanged, except for the changed flags, which it
 * rebuilds.
 */
package com.dormevan.uicomponent.legal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts LegalUpdatePane with the captured arguments when its scope recomposes.
internal class LegalUpdatePaneLambda1(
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
        // The incoming flags argument is ignored. The captured changed value, with its lowest bit
        // set, goes through updateChangedFlags instead, and extra is passed on as captured.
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
