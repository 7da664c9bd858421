/*
 * Names each kind of rule, with @SerializedName giving the string expected in a rule's JSON "type"
 * field; RuleDeserializer switches on these constants to choose the subclass, and each rule
 * reports its constant through getType.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum RuleType  {
    @SerializedName("any")
    ANY,

    /**
     * Unlike the other constants, NO has no case in RuleDeserializer, so it deserializes to the
     * RuleStubs.create() result.
     */
    @SerializedName("no")
    NO,

    @SerializedName("country")
    COUNTRY,

    @SerializedName("date")
    DATE,

    @SerializedName("expression")
    EXPRESSION,

    @SerializedName("language")
    LANGUAGE,

    @SerializedName("marker")
    MARKER,

    @SerializedName("network")
    NETWORK,

    @SerializedName("open_url")
    OPEN_URL,

    @SerializedName("spot")
    SPOT,

    @SerializedName("subscription_cancel_reason")
    SUBSCRIPTION_CANCEL_REASON,

    @SerializedName("app_version")
    APP_VERSION,

    @SerializedName("os_version")
    OS_VERSION,

    @SerializedName("sdk_version")
    SDK_VERSION,

    @SerializedName("user_property")
    USER_PROPERTY,

    @SerializedName("user_status")
    USER_STATUS,

    @SerializedName("session")
    SESSION,

    @SerializedName("trigger")
    TRIGGER,

    @SerializedName("action")
    ACTION,

    @SerializedName("timeout")
    TIMEOUT,

    @SerializedName("event_params")
    EVENT_PARAMS,

    @SerializedName("reachability")
    REACHABILITY,

    @SerializedName("inapp_purpose")
    INAPP_PURPOSE;
}
