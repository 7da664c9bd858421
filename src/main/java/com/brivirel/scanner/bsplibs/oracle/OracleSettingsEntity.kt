/*
 * Describes the settings JSON that Moshi decodes, with each snake_case key mapped to a property
 * through @Json. The nested classes describe web paywall entries and price increase popup entries.
 */
package com.brivirel.scanner.bsplibs.oracle

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each top-level property is nullable with a default, so a missing key takes the default value,
 * while an explicit JSON null yields null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OracleSettingsEntity(
    @Json(name = "web_paywalls")
    val webPaywalls: Map<String, WebPaywallEntity>? = emptyMap(),
    @Json(name = "playful_paywall_enabled")
    val isPlayfulPaywallEnabled: Boolean? = false,
    @Json(name = "playful_paywall_product_ids")
    val playfulPaywallProductIds: List<String>? = emptyList(),
    @Json(name = "price_increase_popup_configurations")
    val priceIncreasePopupConfigurations: List<PriceIncreasePopupConfigurationEntity>? = null,
    @Json(name = "in_app_tracking_enabled")
    val isInAppTrackingEnabled: Boolean? = false
) {
    /**
     * Both properties are non-null and have no default, so decoding fails if either key is missing
     * or null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class WebPaywallEntity(
        @Json(name = "link")
        val link: String,
        @Json(name = "products")
        val products: Map<String, String>
    )

    /**
     * increaseStartedAt stays a raw string and is not parsed here.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class PriceIncreasePopupConfigurationEntity(
        @Json(name = "sku")
        val sku: String,
        @Json(name = "increase_started_at")
        val increaseStartedAt: String,
    )
}
