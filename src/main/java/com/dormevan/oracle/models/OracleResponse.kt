package com.dormevan.oracle.models

import com.squareup.moshi.Json

/**
 * The user's setup as the backend sends it (v2/users/setup); OracleResponseSerializer lists its fields.
 */
data class OracleResponse(
    @Json(name = "settings")
    val settings: Settings = Settings(),
    @Json(name = "me")
    val me: User,
    @Json(name = "products")
    val products: Products,
    @Json(name = "settings_hash")
    val settingsHash: String? = null,
    @Json(name = "default_settings_url")
    val defaultSettingsUrl: String? = null,
    @Json(name = "overrides_url")
    val overridesUrl: String? = null,
    @Json(name = "legal_notifications")
    val legalNotifications: LegalNotifications,
    @Json(name = "rawBody")
    val rawBody: String? = null,
)
