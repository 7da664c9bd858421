package com.brivirel.scanner.bsplibs.oracle

/**
 * Non-null view of the entity; null fields become empty or false.
 */
data class OracleSettings(
    val webPaywalls: Map<String, OracleSettingsEntity.WebPaywallEntity>,
    val isPlayfulPaywallEnabled: Boolean,
    val playfulPaywallProductIds: List<String>,
    /** Whether the privacy banner and the app's trackers take part (the legal flow reads it). */
    val isInAppTrackingEnabled: Boolean = false
)
