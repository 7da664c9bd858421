/*
 * Gathers device, app, locale and attribution details: build constants give model, ABI, OS and
 * display strings, the context gives package name, app version, locale and screen size, and Adjust
 * plus an advertising client give tracking IDs. The Adjust UUID is read by reflection from the
 * live Adjust instance, falling back to the activity state Adjust saved on disk. Most lookups that
 * can fail log through Timber and return null or false instead of throwing. The configuration is
 * read once and cached, so later configuration changes do not reach locale or device type.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Build
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.ActivityState
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.Util
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClient
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClientNames
import com.brivirel.android.billing.abstraction.init.newFirstAvailable
import java.lang.reflect.Field
import java.util.Locale
import timber.log.Timber

public class DeviceInfo(private val context: Context) {
    /**
     * Lazy, so resources.configuration is read on first use of locale or device type and then
     * reused for the life of this object.
     */
    private val configuration: Lazy<Configuration> = lazy { context.resources.configuration }
    /**
     * Created once when DeviceInfo is constructed; both advertising getters share this instance.
     */
    private val advertisingClient: AdvertisingClient =
        AdvertisingClientNames.CLASS_NAMES.newFirstAvailable() as AdvertisingClient

    internal fun getPlatform(): String {
        return "android"
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getAbi(): String {
        // SUPPORTED_ABIS exists only from API 21, so older devices get an empty array and fall
        // back to CPU_ABI. Example: ["arm64-v8a", "armeabi-v7a"] yields "arm64-v8a".
        val _abiList = if (Build.VERSION.SDK_INT >= 21) Build.SUPPORTED_ABIS else arrayOf<String>()
        if (!_abiList.isNullOrEmpty()) {
            return _abiList[0]
        } else {
            return Build.CPU_ABI
        }
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getAdjustVersion(): String {
        return "2.25.1"
    }

    fun getTransactionManagerVersion(): String? {
        try {
            return "android4.28.3"
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        return null
    }

    fun getPackageName(): String {
        return context.packageName
    }

    private val configuration2: Configuration
        get() = this.configuration.value

    internal val country: String?
        get() = locale?.country

    internal val language: String?
        get() = locale?.language

    private val locale: Locale?
        /**
         * Main locale if api>=24 otherwise legacy method.
         */
        get() {
            // Example: on API 24+ with locales [fr_FR, en_US] this returns fr_FR, giving country
            // "FR" and language "fr"; an empty list or an older API uses the legacy configuration
            // locale.
            var result: Locale? = null
            if (Build.VERSION.SDK_INT >= 24 && this.configuration2.locales.size() > 0) {
                result = this.configuration2.locales.get(0)
            }
            return result ?: this.configuration2.locale
        }

    internal val appVersion: String?
        get() {
            try {
                // versionName may itself be null, and a missing package also ends in null through
                // the catch.
                return context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            return null
        }

    internal val uuid: String?
        get() {
            // The live Adjust instance wins; the persisted state is read only when it gives null.
            var result = adjustUuid
            if (result == null) {
                result = storedAdjustUuid
            }
            return result
        }

    /**
     * Tries to obtain a final UUID from the Adjust.
     *
     * @return final UUID or **null** if Adjust is not initialized yet.
     */
    private val adjustUuid: String?
        get() {
            // Walks non-public fields instance -> activityHandler -> activityState -> uuid. A null
            // object anywhere on the chain makes Field.get throw NullPointerException, and a null
            // uuid fails the String cast; both reach the catch and give null.
            try {
                val instance: AdjustInstance = Adjust.getDefaultInstance()
                val activityHandlerField: Field =
                    findField(AdjustInstance::class.java, "activityHandler")
                activityHandlerField.setAccessible(true)
                val activityHandlerObj: Any? = activityHandlerField.get(instance)
                val activityStateField: Field =
                    findField(ActivityHandler::class.java, "activityState")
                activityStateField.setAccessible(true)
                val activityStateObj: Any? = activityStateField.get(activityHandlerObj)
                val activityStateUuidField: Field = findField(ActivityState::class.java, "uuid")
                activityStateUuidField.setAccessible(true)
                val uuid: Any? = activityStateUuidField.get(activityStateObj)
                return uuid as String
            } catch (e: Exception) {
                Timber.e(e)
            }
            return null
        }

    /**
     * Tries to obtain a stored manually from the Adjust Activity State.
     *
     * @return stored UUID or **null** if Activity State is missing or corrupted.
     */
    private val storedAdjustUuid: String?
        get() {
            try {
                // Deserializes Adjust's "AdjustIoActivityState" file through Adjust's Util; a null
                // result skips straight to returning null.
                val activityState: ActivityState? = Util.readObject<ActivityState>(
                    context,
                    "AdjustIoActivityState",
                    "Activity state",
                    ActivityState::class.java
                )
                if (activityState != null) {
                    val activityStateUuidField: Field = findField(ActivityState::class.java, "uuid")
                    activityStateUuidField.setAccessible(true)
                    val activityState_uuid: Any? = activityStateUuidField.get(activityState)
                    return activityState_uuid as String
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            return null
        }

    fun getAdjustAdid(): String? {
        return Adjust.getAdid()
    }

    fun getIsAdTrackingLimited(): Boolean {
        try {
            // Any failure in the advertising client is logged and reported as tracking not
            // limited.
            return advertisingClient.isLimitAdTrackingEnabled(context)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    fun getAdvertisingId(): String? {
        try {
            // Failures are logged and reported as no ID.
            return advertisingClient.getId(context)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

    fun getFacebookAttributionId(): String? {
        return try {
            // Queries the "aid" column of the Facebook app's attribution provider; a null cursor,
            // an empty result or any exception all give null, and nothing is logged.
            val aidUri: Uri =
                Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider")
            val aidCursor: Cursor =
                context.getContentResolver()
                    .query(aidUri, arrayOf<String>("aid"), null, null, null) ?: return null
            if (!aidCursor.moveToFirst()) {
                aidCursor.close()
                return null
            }
            val aid: String? = aidCursor.getString(aidCursor.getColumnIndex("aid"))
            aidCursor.close()
            aid
        } catch (e: Exception) {
            null
        }
    }

    fun getDeviceType(): String? {
        // Keeps only the size bits of screenLayout. Example: SCREENLAYOUT_SIZE_LARGE gives
        // "tablet", SMALL or NORMAL gives "phone", and UNDEFINED or any other value gives null.
        val screenSize: Int = configuration2.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        val deviceType: String? =
            if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL || screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) "phone"
            else if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) "tablet"
            else null
        return deviceType
    }

    private fun findField(clazz: Class<*>, name: String): Field {
        try {
            // getDeclaredField sees only fields declared on this exact class, so the search
            // recurses into superclasses; when the chain ends with no match, the exception from
            // the last class checked propagates to the caller.
            return clazz.getDeclaredField(name)
        } catch (noSUchFieldEx: NoSuchFieldException) {
            val superClass: Class<*>? = clazz.getSuperclass()
            if (superClass == null) {
                throw noSUchFieldEx
            } else {
                return findField(superClass, name)
            }
        }
    }

    fun getBuildDisplay(): String {
        return Build.DISPLAY
    }

    companion object
}
