/*
 * Holds the development and production API keys stored under api_key_dev and api_key_prod. Either
 * key may be null, since the setters accept null and a JSON object without a key leaves that field
 * unset.
 */
package com.brivirel.android.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AmplitudeConfig {

    @SerializedName("api_key_dev")
    String amplitudeApiKeyDev;

    @SerializedName("api_key_prod")
    String amplitudeApiKeyProd;

    public String getAmplitudeApiKeyDev() {
        return amplitudeApiKeyDev;
    }

    public String getAmplitudeApiKeyProd() {
        return amplitudeApiKeyProd;
    }

    public void setAmplitudeApiKeyDev(@Nullable String amplitudeApiKeyDev) {
        this.amplitudeApiKeyDev = amplitudeApiKeyDev;
    }

    public void setAmplitudeApiKeyProd(@Nullable String amplitudeApiKeyProd) {
        this.amplitudeApiKeyProd = amplitudeApiKeyProd;
    }
}
