package com.brivirel.android.houston.targeting

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brivirel.android.AppContext
import java.util.Locale

/** The device's current network kind, as Houston's NETWORK targeting names it. */
internal object NetworkInfo {
    fun networkType(): String {
        val manager = AppContext.app.getSystemService(ConnectivityManager::class.java)
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return "NONE"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
            else -> "OTHER"
        }
    }
}

/** Country and language codes as Houston's targeting keys them: upper case. */
internal fun String.normalizedCode(): String = uppercase(Locale.ROOT)
