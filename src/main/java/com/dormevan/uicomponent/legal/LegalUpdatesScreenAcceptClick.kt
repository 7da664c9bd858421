package com.dormevan.uicomponent.legal

import com.dormevan.legal.Legal
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class LegalUpdatesScreenAcceptClick(
    private val onAccept: () -> Unit,
    private val legal: Legal
) : Function0<Unit> {
    override operator fun invoke() {
        // Runs outside the screen's scope so the acknowledgement survives leaving the screen.
        GlobalScope.launch {
            acknowledgePrivacyNotice(
                legal
            )
        }
        // onAccept runs at once, without waiting for the acknowledgement or seeing whether it
        // fails.
        onAccept()
    }
}
