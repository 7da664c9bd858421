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
import com.dormevan.legal.LegalServiceImpl

@Composable
fun LegalUpdatesScreen(
    modifier: Modifier = Modifier,
    icon: Int?,
    isInitialAcceptance: Boolean,
    legal: Legal,
    onLinkClick: (String) -> Unit,
    onAccept: () -> Unit
) {
    val state = remember { mutableStateOf<LegalScreenState>(LegalScreenState.LoadingState) }
    val coroutineScope = rememberCoroutineScope()
    val context: Context = LocalContext.current

    // The Unit key runs the load once for as long as this stays composed. Later changes to legal
    // or isInitialAcceptance do not reload.
    LaunchedEffect(key1 = Unit) {
        loadLegalUpdate(
            legal = legal,
            isInitialAcceptance = isInitialAcceptance,
            onAccept = onAccept,
            state = state
        )
    }

    LegalUpdatePane(
        modifier = modifier,
        icon = icon,
        state = state.value,
        onLinkClick = onLinkClick,
        onTermsOfServiceClick = { termsOfServiceClick(coroutineScope, context, legal) },
        onPrivacyPolicyClick = { privacyPolicyClick(coroutineScope, context, legal) },
        onAcceptClick = { acceptClick(onAccept, legal) }
    )
}

suspend fun getLegalUpdateData(
    legal: Legal,
    isInitialAcceptance: Boolean
): LegalDocumentUpdate? {
    // This throws ClassCastException if legal is any other Legal implementation.
    val legalService = legal as LegalServiceImpl
    val latestToS = legalService.fetchTosVersion()
    val latestPNVersion = legalService.fetchPrivacyVersion()
    val shouldAcknowledgeNewPNVersion = legalService.shouldAcknowledgeNewPNVersion()
    val shouldAcceptNewToSVersion = legalService.shouldAcceptNewToSVersion()
    // Order matters: the combined case must come first, or the single-flag branches would catch
    // it.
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
            // Null means neither document needs action.
            null
        }
    }
}
