/*
 * Names each kind of stored event and ties it to a fixed string, read back through getType. Each
 * constant's string is its own name in lower case, so CHANGE_CONTEXT gives "change_context".
 */
package com.brivirel.bigfoot.local.db.session;

import androidx.annotation.Keep;

@Keep
public enum EventType {
    CUSTOM("custom"),
    SESSION("session"),
    CHANGE_CONTEXT("change_context"),
    CHANGE_PROPERTY("change_property"),
    EXPERIMENT("experiment"),
    ATTRIBUTION("attribution"),
    OFFER_SCREEN("offer_screen"),
    REACTIVATION_SCREEN("reactivation_screen"),
    PURCHASE("purchase"),
    BILLING_VALIDATION("billing_validation"),
    BILLING("billing"),
    INTERNET_CONNECTION("internet_connection"),
    ADS("ads"),
    GDPR_CONSENT("gdpr_consent"),
    PERMISSION("permission"),
    MARKETING("marketing"),
    AUTH("auth"),
    ONBOARDING("onboarding"),
    SCREEN("screen"),
    EMAIL("email");

    private final String type;

    EventType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
