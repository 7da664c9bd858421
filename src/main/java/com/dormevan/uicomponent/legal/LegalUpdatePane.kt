/*
 * Draws the legal update screen once its state holds loaded content: an optional icon and the
 * content pane stacked in a full-size box, with the header and click callbacks passed straight to
 * the pane.
 */
package com.dormevan.uicomponent.legal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dormevan.uicomponent.legal.components.LegalIcon
import com.dormevan.uicomponent.legal.components.LegalUpdateContentPane

@Composable
fun LegalUpdatePane(
    modifier: Modifier = Modifier,
    icon: Int?,
    state: LegalScreenState,
    header: @Composable (LegalDocumentUpdate) -> Unit,
    onTermsOfServiceClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onAcceptClick: () -> Unit
) {
    // Any state other than Content, such as the loading state, draws nothing.
    if (state !is Content) return
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn before the pane, so the pane sits above it in the Box; a null icon draws nothing.
        icon?.let { LegalIcon(it) }
        LegalUpdateContentPane(
            content = state,
            header = header,
            onTermsOfServiceClick = onTermsOfServiceClick,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onAcceptClick = onAcceptClick
        )
    }
}
