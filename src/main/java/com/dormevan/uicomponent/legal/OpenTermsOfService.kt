/*
 * Suspends while Legal fetches the current terms of service version, then opens that version's url
 * through BrowserLauncher.
 */
package com.dormevan.uicomponent.legal

import android.content.Context
import com.dormevan.android.core.utils.BrowserLauncher
import com.dormevan.legal.Legal

internal suspend fun openTermsOfService(context: Context, legal: Legal) {
    val termsOfService = legal.fetchTosVersion()
    BrowserLauncher.openUrl(context = context, url = termsOfService.url)
}
