/*
 * Reads the app's own version name, version code and label from PackageManager on every access,
 * with no caching. Each getter turns NameNotFoundException into null, or into an empty string for
 * the label.
 */
package com.brivirel.device.info

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.brivirel.android.AppContext

/**
 * Utils class to retrieve PackageInfo properties
 */
internal object PackageInfoUtils {

    private val application: Application = AppContext.app

    /**
     * Gets version name
     * @return version name
     */
    val versionName: String?
        get() {
            return try {
                val packageManager = application.packageManager
                val packageName = application.packageName
                // PackageInfo.versionName is nullable, so null is also returned when the package
                // declares no version name.
                packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

    /**
     * Gets version code
     * @return version code
     */
    val versionCode: Long?
        get() {
            return try {
                val packageManager = application.packageManager
                val packageName = application.packageName
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                // From API 28, longVersionCode also carries versionCodeMajor in its upper 32 bits.
                // Earlier releases have only the int versionCode, which is widened to Long here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo.versionCode.toLong()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

    /**
     * Gets app name
     */
    val appName: String
        get() {
            return try {
                val packageManager = application.packageManager
                val applicationInfo = packageManager.getApplicationInfo(application.packageName, 0)
                // loadLabel returns the package name when the application declares no label.
                applicationInfo.loadLabel(packageManager).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }
}
