package com.brivirel.android.web.help.urlhandler

import android.content.Context
import com.brivirel.consent.ConsentManager

class GdprUrlHandler : UrlHandler {

    /**
     * Exact string match, so a trailing slash or query string won't match.
     */
    override fun shouldHandleUrl(context: Context, url: String): Boolean =
        "screen://gdpr.me" == url

    override fun handleUrl(context: Context, url: String) {
        ConsentManager.showConsentScreen()
    }
}
