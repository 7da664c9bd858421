/*
 * Holds the four values sent to register an account (email, password, data-collection consent and
 * source) in an immutable object. Each field is tagged with its JSON key string, and the
 * constructor sets every field once for the getters to read back.
 */
package com.brivirel.platforms.auth.data.remote.request;

import androidx.annotation.Keep;

import com.brivirel.android.analytics.DataCollectionConsent;

import unnamed.JsonKey;

@Keep
public final class RegistrationRequest {
    @JsonKey("email")
    private final String email;
    @JsonKey("password")
    private final String password;
    @JsonKey("data_collection_consent")
    private final DataCollectionConsent dataCollectionConsent;
    @JsonKey("source")
    private final String source;

    public RegistrationRequest(String email, String password, DataCollectionConsent dataCollectionConsent, String source) {
        this.email = email;
        this.password = password;
        this.dataCollectionConsent = dataCollectionConsent;
        this.source = source;
    }

    public final DataCollectionConsent getDataCollectionConsent() {
        return dataCollectionConsent;
    }

    public final String getEmail() {
        return email;
    }

    public final String getPassword() {
        return password;
    }

    public final String getSource() {
        return source;
    }
}
