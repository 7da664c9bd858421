/*
 * Shows the legal update screen and works out which documents need a fresh acceptance. The screen
 * starts in the loading state and launches one load that writes into the remembered state holder,
 * and the pane redraws as that state changes. Click handlers share the coroutine scope, context
 * and legal service.
 */
package com.dormevan.uicomponent.legal

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dormevan.legal.Legal
import com.dormevan.legal.LegalImpl

@Composable
fun LegalUpdatesScreen(
    modifier: Modifier = Modifier,
    icon: Int?,
    isInitialAcceptance: Boolean,
    legal: Legal,
    header: @Composable (LegalDocumentUpdate) -> Unit,
    onAccept: () -> Unit
) {
    val state = remember { mutableStateOf<LegalScreenState>(LoadingState.INSTANCE) }
    val coroutineScope = rememberCoroutineScope()
    val context: Context = LocalContext.current

    // Keyed on Unit, so the load runs once per entry into composition, and later changes to legal
    // or isInitialAcceptance do not restart it.
    LaunchedEffect(key1 = Unit) {
        loadLegalUpdate(
            legal = legal,
            isInitialAcceptance = isInitialAcceptance,
            onNoUpdate = onAccept,
            legalUpdate = state
        )
    }

    LegalUpdatePane(
        modifier = modifier,
        icon = icon,
        state = state.value,
        header = header,
        onTermsOfServiceClick = LegalUpdatesScreenTosClick(coroutineScope, context, legal),
        onPrivacyPolicyClick = LegalUpdatesScreenPrivacyClick(coroutineScope, context, legal),
        onAcceptClick = LegalUpdatesScreenAcceptClick(onAccept, legal)
    )
}

suspend fun getLegalUpdateData(
    legal: Legal,
    isInitialAcceptance: Boolean
): LegalDocumentUpdate? {
    // Requires a LegalImpl, and any other Legal implementation throws ClassCastException here.
    val legalService = legal as LegalImpl
    // Both versions are fetched even when no update uses them.
    val latestToS = legalService.fetchTosVersion()
    val latestPNVersion = legalService.fetchPrivacyVersion()
    val shouldAcknowledgeNewPNVersion = legalService.shouldAcknowledgeNewPNVersion()
    val shouldAcceptNewToSVersion = legalService.shouldAcceptNewToSVersion()
    // Branch order matters: both flags true gives BothUpdates, the only case that uses
    // isInitialAcceptance, while privacy true and terms false gives PrivacyPolicyUpdate.
    return when {
        shouldAcknowledgeNewPNVersion && shouldAcceptNewToSVersion -> {
            BothUpdates(isInitialAcceptance, latestPNVersion, latestToS)
        }

        shouldAcknowledgeNewPNVersion -> {
            PrivacyPolicyUpdate(latestPNVersion)
        }

        shouldAcceptNewToSVersion -> {
            TermsOfServiceUpdate(latestToS)
        }

        else -> {
            // With neither flag set there is nothing to accept, so no update is returned.
            null
        }
    }
}
