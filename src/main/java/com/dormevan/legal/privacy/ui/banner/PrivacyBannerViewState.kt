package com.dormevan.legal.privacy.ui.banner

/**
 * View state of the privacy banner.
 */
data class PrivacyBannerViewState(
    val isLoading: Boolean,
    val nextNavDestination: BannerListener?,
)
