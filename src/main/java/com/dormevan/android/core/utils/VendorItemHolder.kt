package com.dormevan.android.core.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The app facts that the secret menu's built-in items show and copy: version name and code; the
 * copied text goes to the clipboard.
 */
object VendorItemHolder {
    /** Puts [text] on the clipboard. */
    fun setCopyText(context: Context, text: String) = copyToClipboard(context, text)

    /** The app's version name ("" when unknown). */
    fun getVersionName(context: Context): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: ""

    /** The app's (long) version code, 0 when unknown. */
    fun getVersionCode(context: Context): Long =
        runCatching { PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)) }.getOrDefault(0L)
}
