/*
 * Gathers device, OS, locale, time zone and carrier details into one immutable object when it is
 * constructed. Each value is pulled from the DeviceInfo, UserInfo or OsInfo singleton. Each field
 * carries a snake_case wp4 name and is exposed through a plain getter. Nothing is re-read after
 * the constructor runs, so a new instance is needed to pick up a changed setting such as the time
 * zone.
 */
package com.brivirel.bigfoot.remote.request;

import androidx.annotation.Keep;

import com.brivirel.device.info.DeviceInfo;
import com.brivirel.device.info.UserInfo;

import unnamed.OsInfo;
import unnamed.wp4;

@Keep
public final class DeviceData {

    @wp4("device_name")
    private final String deviceName;

    @wp4("device_type")
    private final String deviceType;

    @wp4("hardware_name")
    private final String hardwareName;

    @wp4("idfa")
    private final String idfa;

    @wp4("idfv")
    private final String idfv;

    /**
     * The only boolean field; unlike the string fields, it cannot be null.
     */
    @wp4("is_advertising_tracking_enabled")
    private final boolean isAdvertisingTrackingEnabled;

    @wp4("language_code")
    private final String languageCode;

    @wp4("locale_identifier")
    private final String localeIdentifier;

    @wp4("model_name")
    private final String modelName;

    @wp4("os_build")
    private final String osBuild;

    @wp4("os_name")
    private final String osName;

    @wp4("os_version")
    private final String osVersion;

    /**
     * timezone holds UserInfo's time zone name and timezoneIdentifier holds its time zone id; they
     * are separate values under separate wp4 names.
     */
    @wp4("time_zone")
    private final String timezone;

    @wp4("time_zone_identifier")
    private final String timezoneIdentifier;

    @wp4("carrier_name")
    private final String carrierName;

    @wp4("carrier_iso")
    private final String carrierIso;

    /**
     * Reads every source in field order and stores whatever each one returns, null included. The
     * tracking flag is the only derived value.
     */
    public DeviceData() {
        deviceName = DeviceInfo.INSTANCE.getModel();
        deviceType = DeviceInfo.INSTANCE.getDeviceType();
        hardwareName = DeviceInfo.INSTANCE.getDisplayVersion();
        idfa = DeviceInfo.INSTANCE.getIdfa();
        idfv = DeviceInfo.INSTANCE.getMosaicId();

        // Inverts the limit-ad-tracking setting: limit on gives false and limit off gives true, so
        // the field reads as permission rather than restriction.
        isAdvertisingTrackingEnabled = !DeviceInfo.INSTANCE.isLimitAdTrackingEnabled();

        languageCode = UserInfo.INSTANCE.getLanguage();
        localeIdentifier = UserInfo.INSTANCE.getLanguage();

        modelName = DeviceInfo.INSTANCE.getManufacturer();
        osBuild = OsInfo.INSTANCE.getOsBuild();
        osName = OsInfo.INSTANCE.getOsName();
        osVersion = OsInfo.INSTANCE.getOsVersion();

        timezone = UserInfo.INSTANCE.getTimeZoneName();
        timezoneIdentifier = UserInfo.INSTANCE.getTimeZoneId();

        // Carrier fields come from getNetworkOperatorName and getNetworkCountryIso.
        carrierName = UserInfo.INSTANCE.getNetworkOperatorName();
        carrierIso = UserInfo.INSTANCE.getNetworkCountryIso();
    }

    public final String getCarrierIso() {
        return carrierIso;
    }

    public final String getCarrierName() {
        return carrierName;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final String getDeviceType() {
        return deviceType;
    }

    public final String getHardwareName() {
        return hardwareName;
    }

    public final String getIdfa() {
        return idfa;
    }

    public final String getIdfv() {
        return idfv;
    }

    public final String getLanguageCode() {
        return languageCode;
    }

    public final String getLocaleIdentifier() {
        return localeIdentifier;
    }

    public final String getModelName() {
        return modelName;
    }

    public final String getOsBuild() {
        return osBuild;
    }

    public final String getOsName() {
        return osName;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final String getTimezone() {
        return timezone;
    }

    public final String getTimezoneIdentifier() {
        return timezoneIdentifier;
    }

    /**
     * Uses the is prefix instead of get, matching the boolean field it returns.
     */
    public final boolean isAdvertisingTrackingEnabled() {
        return isAdvertisingTrackingEnabled;
    }
}
