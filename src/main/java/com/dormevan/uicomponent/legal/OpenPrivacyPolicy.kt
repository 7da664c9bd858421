/*
 * Fetches the current privacy policy version from Legal and opens its url with BrowserLauncher,
 * suspending until the fetch completes.
 */
package com.dormevan.uicomponent.legal

import android.content.Context
import com.dormevan.android.core.utils.BrowserLauncher
import com.dormevan.legal.Legal

internal suspend fun openPrivacyPolicy(context: Context, legal: Legal) {
    val privacyPolicy = legal.fetchPrivacyVersion()
    BrowserLauncher.openUrl(context = context, url = privacyPolicy.url)
}
