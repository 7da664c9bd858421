/*
 * Holds the application id and URL passed to the consent SDK start. Two configs are equal when
 * both fields match, and the hash combines both fields with a multiplier of 31.
 */
package com.brivirel.consent

class ConsentConfig(val appId: String, val appUrl: String) {

    override fun toString(): String {
        return "ConsentConfig(appId=$appId, url=$appUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsentConfig) return false
        if (appId != other.appId) return false
        if (appUrl != other.appUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + appUrl.hashCode()
        return result
    }
}
