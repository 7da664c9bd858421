/*
 * Builds AppInfo from the app label and package info and caches only a successful result; a
 * failure returns an empty AppInfo without caching, so the next call tries again.
 */
package com.moloco.sdk.internal.services

import android.content.Context

internal class AppInfoServiceImpl(private val context: Context) : AppInfoService {

    private var appInfo: AppInfo? = null

    override suspend fun invoke(): AppInfo = appInfo ?: runCatching {
        val name = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        context.getPackageInfo().let {
            AppInfo(
                name,
                it.packageName,
                it.versionName
            )
        }.also { appInfo = it }
    }.getOrNull() ?: run {
        AppInfo("", "", "")
    }
}
