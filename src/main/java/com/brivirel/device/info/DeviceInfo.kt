/*
 * Collects hardware, build and advertising-identifier details for the running device from
 * Android's Build constants, the application's resource configuration and an advertising client
 * found at runtime. The advertising client is kept once a lookup succeeds and is shared by the
 * tracking-status and identifier getters, which log any thrown exception and return a default
 * instead. The device type comes from the screen-size bits of a configuration that is read lazily
 * on first use.
 */
package com.brivirel.device.info

import android.content.res.Configuration
import android.os.Build
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClient
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClientNames
import com.brivirel.android.billing.abstraction.init.newFirstAvailable
import com.brivirel.android.AppContext
import timber.log.Timber

/**
 * Contains info about device.
 *
 */
internal object DeviceInfo {

    private val application = AppContext.instance.application
    private var advertisingClient: AdvertisingClient? = null
    private val configuration by lazy {
        application.resources.configuration
    }

    fun getAdvertisingClient(): AdvertisingClient? {
        if (advertisingClient == null) {
            // Creates an instance of the first available class among the candidate names; any
            // failure, including a failed cast, leaves the field null, so the lookup is tried
            // again on the next call.
            advertisingClient = runCatching {
                AdvertisingClientNames.CLASS_NAMES.newFirstAvailable() as AdvertisingClient
            }.getOrNull()
        }
        return advertisingClient
    }

    fun isLimitAdTrackingEnabled(): Boolean {
        return try {
            getAdvertisingClient()?.isLimitAdTrackingEnabled(application) ?: false
        } catch (e: Exception) {
            Timber.e(e, "Error occurred during idfa status fetching")
            false
        }
    }

    fun getIdfa(): String? {
        return try {
            getAdvertisingClient()?.getId(application)
        } catch (e: Exception) {
            Timber.e(e, "Error occurred during idfa fetching")
            null
        }
    }

    fun getAbi(): String {
        // The first entry of the supported ABI list is the device's most preferred ABI; the
        // deprecated single value is used only when that list is null or empty.
        return if (!Build.SUPPORTED_ABIS.isNullOrEmpty()) {
            Build.SUPPORTED_ABIS[0]
        } else {
            @Suppress("DEPRECATION")
            Build.CPU_ABI
        }
    }

    fun getDisplayVersion(): String {
        return Build.DISPLAY
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    fun getMosaicId(): String {
        return MosaicIdProvider.getOrCreateId()
    }

    fun getDeviceType(): String? {
        return when (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL,
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> "phone"
            Configuration.SCREENLAYOUT_SIZE_LARGE,
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> "tablet"
            else -> null
        }
    }
}
