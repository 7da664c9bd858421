package com.dormevan.legal.privacy.ui.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

/**
 * The privacy banner: accept all, refuse all, or open the privacy settings ([onSettingsClick]).
 * [onCloseClick] runs once the user's choice is stored.
 */
@Composable
fun PrivacyBanner(
    viewModel: PrivacyBannerViewModel,
    style: PrivacyBannerStyle = PrivacyBannerStyle.default(),
    onSettingsClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    val state by viewModel.state.collectAsState()
    LaunchedEffect(state.nextNavDestination) {
        if (state.nextNavDestination != null) onCloseClick()
    }
    PrivacyBannerScreen(
        isLoading = state.isLoading,
        style = style,
        onAcceptAll = viewModel::onAcceptAll,
        onRefuse = viewModel::onRefuse,
        onManage = onSettingsClick,
    )
}

/**
 * The banner's screen without its state: [isLoading] covers it while a choice is stored.
 */
@Composable
fun PrivacyBannerScreen(
    isLoading: Boolean,
    style: PrivacyBannerStyle = PrivacyBannerStyle(),
    onAcceptAll: () -> Unit,
    onRefuse: () -> Unit,
    onManage: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    PrivacyBannerContent(
        modifier = modifier,
        state = style,
        showOverlay = isLoading,
        onAcceptAll = onAcceptAll,
        onManage = onManage,
        onRefuseAll = onRefuse,
        onSave = onManage,
    )
}
