/*
 * Describes a failure in web content as an optional URL, an optional category and a map of extra
 * details, and translates platform WebViewClient error integers into those categories.
 */
package com.dormevan.webui.entities

import android.webkit.WebViewClient
import com.dormevan.core.serialization.ValueMap

/**
 * url and code are nullable, so a consumer must handle an error that has neither; info defaults to
 * a new empty ValueMap for each instance.
 */
class WebUIError(val url: String?, val code: Code?, val info: ValueMap = ValueMap()) {
    enum class Code {
        AUTHENTICATION,
        BAD_URL,
        CONNECT,
        FAILED_SSL_HANDSHAKE,
        FILE,
        FILE_NOT_FOUND,
        HOST_LOOKUP,
        IO,
        PROXY_AUTHENTICATION,
        REDIRECT_LOOP,
        TIMEOUT,
        TOO_MANY_REQUESTS,
        UNKNOWN,
        UNSAFE_RESOURCE,
        UNSUPPORTED_AUTH_SCHEME,
        UNSUPPORTED_SCHEME,
        /**
         * fromErrorCode has no branch for this or any later category, so these values arise only
         * where a Code is chosen directly.
         */
        SAFE_BROWSING_THREAT_BILLING,
        SAFE_BROWSING_THREAT_MALWARE,
        SAFE_BROWSING_THREAT_PHISHING,
        SAFE_BROWSING_THREAT_UNKNOWN,
        SAFE_BROWSING_THREAT_UNWANTED_SOFTWARE,
        JAVASCRIPT_EXCEPTION,
        ERROR_EVENT,
        PREFETCHED_URL_MISMATCH;

        companion object {
            /**
             * Maps a [WebViewClient] error code to a [Code].
             */
            fun fromErrorCode(errorCode: Int): Code = when (errorCode) {
                // Each listed platform constant maps to the category of the same name, for example
                // ERROR_TIMEOUT gives TIMEOUT; any unlisted integer falls through to UNKNOWN.
                WebViewClient.ERROR_AUTHENTICATION -> AUTHENTICATION
                WebViewClient.ERROR_BAD_URL -> BAD_URL
                WebViewClient.ERROR_CONNECT -> CONNECT
                WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> FAILED_SSL_HANDSHAKE
                WebViewClient.ERROR_FILE -> FILE
                WebViewClient.ERROR_FILE_NOT_FOUND -> FILE_NOT_FOUND
                WebViewClient.ERROR_HOST_LOOKUP -> HOST_LOOKUP
                WebViewClient.ERROR_IO -> IO
                WebViewClient.ERROR_PROXY_AUTHENTICATION -> PROXY_AUTHENTICATION
                WebViewClient.ERROR_REDIRECT_LOOP -> REDIRECT_LOOP
                WebViewClient.ERROR_TIMEOUT -> TIMEOUT
                WebViewClient.ERROR_TOO_MANY_REQUESTS -> TOO_MANY_REQUESTS
                WebViewClient.ERROR_UNSAFE_RESOURCE -> UNSAFE_RESOURCE
                WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> UNSUPPORTED_AUTH_SCHEME
                WebViewClient.ERROR_UNSUPPORTED_SCHEME -> UNSUPPORTED_SCHEME
                else -> UNKNOWN
            }
        }
    }
}
