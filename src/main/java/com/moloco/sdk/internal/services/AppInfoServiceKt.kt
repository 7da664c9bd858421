/*
 * Fetches this app's PackageInfo, choosing the getPackageInfo overload by API level.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import androidx.webkit.internal.b

internal fun Context.getPackageInfo(): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33 and up, the flags come from b.if_(); older versions use the deprecated int
        // form with 0.
        packageManager.getPackageInfo(packageName, b.if_())
    } else {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, 0)
    }
}
