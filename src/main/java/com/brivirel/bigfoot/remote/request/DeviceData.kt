/*
 * Captures device, OS, locale, time zone, carrier and advertising-identifier values when the
 * object is built and serializes them under snake_case names for the payload.
 */
package com.brivirel.bigfoot.remote.request

import android.os.Build
import androidx.annotation.Keep
import com.brivirel.device.info.DeviceIds
import com.brivirel.device.info.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * @noinspection unused
 */
@Keep
internal class DeviceData {
    @SerializedName("device_name")
    val deviceName: String = Build.MODEL

    @SerializedName("device_type")
    val deviceType: String? = DeviceIds.getDeviceType()

    /**
     * Build.DISPLAY is the build ID string meant for display to the user, not a hardware name.
     */
    @SerializedName("hardware_name")
    val hardwareName: String = Build.DISPLAY

    @SerializedName("idfa")
    val idfa: String? = DeviceIds.getIdfa()

    @SerializedName("idfv")
    val idfv: String = DeviceIds.getMosaicId()

    /**
     * Inverts the limited flag, so true means ad tracking is allowed.
     */
    @SerializedName("is_advertising_tracking_enabled")
    val isAdvertisingTrackingEnabled = !DeviceIds.isAdTrackingLimited()

    @SerializedName("language_code")
    val languageCode: String? = UserInfo.getLanguage()

    /**
     * Filled by the same getLanguage call as languageCode, so both fields carry the same value.
     */
    @SerializedName("locale_identifier")
    val localeIdentifier: String? = UserInfo.getLanguage()

    /**
     * Holds Build.MANUFACTURER, while deviceName holds Build.MODEL.
     */
    @SerializedName("model_name")
    val modelName: String = Build.MANUFACTURER

    /**
     * The numeric API level as text; the release string goes in osVersion.
     */
    @SerializedName("os_build")
    val osBuild: String = Build.VERSION.SDK_INT.toString()

    @SerializedName("os_name")
    val osName: String = "android"

    @SerializedName("os_version")
    val osVersion: String = Build.VERSION.RELEASE

    @SerializedName("time_zone")
    val timezone: String? = UserInfo.getTimeZoneName()

    @SerializedName("time_zone_identifier")
    val timezoneIdentifier: String? = UserInfo.getTimeZoneId()

    @SerializedName("carrier_name")
    val carrierName: String? = UserInfo.getNetworkOperatorName()

    @SerializedName("carrier_iso")
    val carrierIso: String? = UserInfo.getNetworkCountryIso()
}
