package com.brivirel.scanner.settings

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link in the browser. The shrinker had moved this helper under a library name
 * (com.pubmatic.sdk.video.vastmodels.b.import_); its callers reach it here.
 */
fun openAsUrl(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
