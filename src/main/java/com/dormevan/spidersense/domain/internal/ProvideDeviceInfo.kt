/*
 * Builds a DeviceInfo from the package manager, Build fields and the DeviceUtils locale. It
 * substitutes empty strings or 0 when a lookup fails or returns null.
 */
package com.dormevan.spidersense.domain.internal

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.dormevan.android.core.utils.DeviceUtils
import com.dormevan.spidersense.domain.entities.DeviceInfo

class ProvideDeviceInfo(private val context: Context) : () -> DeviceInfo {

    @Suppress("NestedBlockDepth")
    override fun invoke(): DeviceInfo {
        // Makes sure the shared device utilities are created.
        val deviceUtils = deviceInfoProvider
        // Any exception from the package lookup, or a null versionName, yields an empty string.
        val appVersion =
            try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (ignored: Exception) {
                ""
            }
        // The build number falls back to 0L if the package lookup throws.
        val buildNumber =
            try {
                PackageInfoCompat.getLongVersionCode(
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        0,
                    )
                )
            } catch (ignored: Exception) {
                0L
            }
        // Region is the part after the first underscore: "en_US" gives "US", while "en" has no
        // second part and gives "".
        return DeviceInfo(
            appBuildNumber = buildNumber,
            appVersion = appVersion,
            deviceModel = Build.MODEL ?: "",
            osVersion = Build.VERSION.SDK_INT.toString(),
            locale = DeviceUtils.locale,
            region = DeviceUtils.locale.split("_").getOrElse(1) { "" }
        )
    }
}
