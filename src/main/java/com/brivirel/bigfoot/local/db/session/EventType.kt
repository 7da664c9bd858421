/*
 * Lists the kinds of event an EventEntity can carry. Each constant carries a lowercase string in
 * its type property, and the type column is stored through the converter class registered on the
 * database.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep

@Keep
internal enum class EventType(val type: String) {
    CUSTOM("custom"),
    SESSION("session"),
    CHANGE_CONTEXT("change_context"),
    CHANGE_PROPERTY("change_property"),
    EXPERIMENT("experiment"),
    ATTRIBUTION("attribution"),
    OFFER_SCREEN("offer_screen"),
    REACTIVATION_SCREEN("reactivation_screen"),
    PURCHASE("purchase"),
    BILLING("billing"),
    ADS("ads"),
    INTERNET_CONNECTION("internet_connection"),
    GDPR_CONSENT("gdpr_consent"),
    PERMISSION("permission"),
    MARKETING("marketing"),
    AUTH("auth"),
    ONBOARDING("onboarding"),
    SCREEN("screen"),
    EMAIL("email")
}
