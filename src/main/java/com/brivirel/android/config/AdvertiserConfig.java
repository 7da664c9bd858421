/*
 * Holds the advertiser settings URL and three Adjust tokens. Its Gson adapter fills the
 * package-private fields directly, and the setters can also set them. Nothing here checks the
 * NonNull marks, so an object parsed from JSON without a key keeps that field null.
 */
package com.brivirel.android.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AdvertiserConfig {

    /**
     * Stored under the JSON key ad_click_adjust_token.
     */
    @SerializedName("ad_click_adjust_token")
    @NonNull
    String adClickAdjustToken;

    /** Adjust token to track ad impression. */
    @SerializedName("ad_impression_adjust_token")
    @NonNull
    String adImpressionAdjustToken;

    /** Url of the advertiser settings. */
    @SerializedName("advertiser_settings_url")
    @NonNull
    String advertiserSettingsUrl;

    /** Adjust token to track ILRD revenue. */
    @SerializedName("ilrd_adjust_token")
    @Nullable
    String ilrdAdjustToken;

    /**
     * Each getter returns the stored reference as is, with no default for a missing key.
     */
    @NonNull
    public String getAdClickAdjustToken() {
        return adClickAdjustToken;
    }

    @NonNull
    public String getAdImpressionAdjustToken() {
        return adImpressionAdjustToken;
    }

    @NonNull
    public String getAdvertiserSettingsUrl() {
        return advertiserSettingsUrl;
    }

    @Nullable
    public String getIlrdAdjustToken() {
        return ilrdAdjustToken;
    }

    public void setAdClickAdjustToken(@NonNull String adClickAdjustToken) {
        this.adClickAdjustToken = adClickAdjustToken;
    }

    public void setAdImpressionAdjustToken(@NonNull String adImpressionAdjustToken) {
        this.adImpressionAdjustToken = adImpressionAdjustToken;
    }

    public void setAdvertiserSettingsUrl(@NonNull String advertiserSettingsUrl) {
        this.advertiserSettingsUrl = advertiserSettingsUrl;
    }

    public void setIlrdAdjustToken(@NonNull String ilrdAdjustToken) {
        this.ilrdAdjustToken = ilrdAdjustToken;
    }
}
