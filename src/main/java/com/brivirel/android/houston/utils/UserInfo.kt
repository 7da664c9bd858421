/*
 * Exposes version, device, locale, package and Adjust attribution details, plus an advertising id
 * that is fetched off the calling thread.
 */
package com.brivirel.android.houston.utils

import android.os.Build
import com.adjust.sdk.Adjust
import com.brivirel.android.AppContext
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object UserInfo {
    /**
     * These three are read once, when the object is initialised, while the getters below query
     * Locale, the package manager or Adjust on every access.
     */
    val sdkVersion: String = "2.25.1"
    val osVersion: String = Build.VERSION.RELEASE
    val deviceModel: String = Build.MODEL

    val deviceLocale get() = Locale.getDefault().toString()
    val deviceCountry get() = Locale.getDefault().country
    val deviceLanguage get() = Locale.getDefault().language
    val bundleId get() = AppContext.context.packageName
    /**
     * The int versionCode is widened to Long.
     */
    val versionCode
        get() = AppContext.context.packageManager
            .getPackageInfo(bundleId, 0)
            .versionCode.toLong()
    val appVersion
        get() = AppContext.context.packageManager
            .getPackageInfo(bundleId, 0)
            .versionName
    val attributionNetwork get() = Adjust.getAttribution()?.network

    // Returns null when the id is unavailable or ad tracking is limited
    suspend fun fetchAdvertisingId(): String? = withContext(Dispatchers.IO) {
        // Any exception from the Play services lookup becomes null instead of reaching the caller.
        val info = try {
            AdvertisingIdClient.getAdvertisingIdInfo(AppContext.context)
        } catch (ignored: Exception) {
            null
        }
        info?.takeIf { !it.isLimitAdTrackingEnabled }?.id
    }
}
