/*
 * Holds the auth API key and server URL with value equality: two configs are equal when both
 * strings match, and the hash combines them as 31 times the apiKey hash plus the serverUrl hash.
 */
package com.brivirel.platforms.auth

class AuthApiConfig(val apiKey: String, val serverUrl: String){
    override fun toString(): String {
        return StringBuilder("AuthApiConfig(apiKey=")
            .append(apiKey)
            .append(", url=")
            .append(serverUrl)
            .append(")")
            .toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthApiConfig) return false
        if (apiKey != other.apiKey) return false
        if (serverUrl != other.serverUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = apiKey.hashCode()
        result = 31 * result + serverUrl.hashCode()
        return result
    }
}
