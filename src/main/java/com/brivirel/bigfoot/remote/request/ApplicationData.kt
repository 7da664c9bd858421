/*
 * Describes the host app for the payload: package name, version name and code, uppercased country
 * code, distribution type and installer package. Each value is read once, when the object is
 * built, and serialized under the snake_case names.
 */
package com.brivirel.bigfoot.remote.request

import android.os.Build
import androidx.annotation.Keep
import com.brivirel.android.config.DistributionType
import com.brivirel.bigfoot.AppHolder
import com.brivirel.bigfoot.session.BigFootSession
import com.brivirel.device.info.DeviceIds
import com.brivirel.device.info.PackageInfoUtils
import com.brivirel.device.info.UserInfo
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * @noinspection unused
 */
@Keep
internal class ApplicationData {
    @SerializedName("bundle_identifier")
    val bundleIdentifier: String = AppHolder.application.packageName

    @SerializedName("app_version")
    val appVersion: String? = PackageInfoUtils.versionName

    @SerializedName("build_version")
    val buildVersion: String? = PackageInfoUtils.versionCode?.toString()

    /**
     * Uppercases with the English locale so the result does not depend on the device locale's case
     * rules.
     */
    @SerializedName("country_code")
    val countryCode: String = UserInfo.getCountryCode().uppercase(Locale.ENGLISH)

    @SerializedName("distribution_type")
    val distributionType: DistributionType = BigFootSession.settings.distributionType

    @SerializedName("installer")
    val installer: String? =
        runCatching {
            val app = AppHolder.application
            // From Android R on, the installer comes from getInstallSourceInfo, and older versions
            // use getInstallerPackageName. Any exception thrown in either branch yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                app.packageManager.getInstallSourceInfo(app.packageName).installingPackageName
            } else {
                app.packageManager.getInstallerPackageName(app.packageName)
            }
        }.getOrNull()
}
