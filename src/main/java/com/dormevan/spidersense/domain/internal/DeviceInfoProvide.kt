package com.dormevan.spidersense.domain.internal

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.dormevan.android.core.utils.CoreUtilsHelper
import com.dormevan.spidersense.domain.entities.RawEventData

/**
 * Internal implementation of the [DeviceInfoProvider] that retrieves and returns pre-defined
 * specific information related to the app version and the device on which the application is
 * running.
 *
 * @property [context] The [Context] of the application.
 */
internal class DeviceInfoProvide(
    private val context: Context
) : () -> RawEventData {
    /**
     * Holds the lazily created [CoreUtilsHelper] instance.
     */
    companion object DeviceInfoProviderCompanion {
        /**
         * Shared by all instances, so CoreUtilsHelper is built once, on the first invoke.
         */
        private val deviceInfoProviderLazy = lazy(DeviceInfoProviderFactory)
    }

    /**
     * Returns the app version information and the values obtained from the lazily initialized
     * instance of [CoreUtilsHelper].
     *
     * This method is operator because allows for a shortened invocation of the function, such as
     * `deviceInfoProvider()` instead of `deviceInfoProvider.invoke()`.
     *
     * @return An instance of [RawEventData] containing mapped [CoreUtilsHelper] values.
     */
    override operator fun invoke(): RawEventData {
        val coreUtils = deviceInfoProviderLazy.value

        // Any failure of the lookup gives an empty name instead of failing the event.
        val appVersionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (exception: Exception) {
            ""
        }

        // Looked up separately, so a failure here falls back to 0 without affecting the name.
        val appVersionCode = try {
            context.packageManager.getPackageInfo(context.packageName, 0).let {
                PackageInfoCompat.getLongVersionCode(it)
            }
        } catch (exception: Exception) {
            0L
        }

        // release is the text after the last underscore of the build tag, e.g. "a_b_c" gives "c";
        // a tag with no underscore is used whole.
        return RawEventData(
            appVersionName = appVersionName,
            appVersionCode = appVersionCode,
            deviceModel = coreUtils.deviceModel,
            androidVersion = coreUtils.androidVersion,
            buildTag = coreUtils.buildTag,
            release = CoreUtilsHelper.getBuildTag().split("_").last()
        )
    }
}
