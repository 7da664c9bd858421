/*
 * Builds a DeviceInfo snapshot from build constants, the default locale, the telephony service and
 * system display metrics, with empty strings where a value is missing.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.moloco.sdk.R
import java.util.Locale

internal class AndroidDeviceInfoService(private val context: Context) : DeviceInfoService {

    /**
     * Read from a resource flag on first use, then cached.
     */
    private val isTablet by lazy { context.resources.getBoolean(R.bool.isTablet) }

    /**
     * A missing TelephonyManager or carrier gives an empty name; density comes from system
     * resources rather than the context.
     */
    override suspend fun invoke(): DeviceInfo = DeviceInfo(
        Build.MANUFACTURER ?: "",
        Build.MODEL ?: "",
        Build.HARDWARE ?: "",
        isTablet,
        "android",
        Build.VERSION.RELEASE,
        Build.VERSION.SDK_INT,
        Locale.getDefault().language,
        ContextCompat.getSystemService(context, TelephonyManager::class.java)?.networkOperatorName ?: "",
        Resources.getSystem().displayMetrics.density
    )
}
