package com.brivirel.android.web.help.urlhandler

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens http and https links of the help pages outside the app (the browser); the help WebView
 * keeps only its bundled pages.
 */
class ExternalUrlHandler : UrlHandler {

    override fun shouldHandleUrl(context: Context, url: String): Boolean =
        Uri.parse(url).scheme.let { it == "http" || it == "https" }

    override fun handleUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Needed because the context may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
