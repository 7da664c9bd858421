package com.brivirel.device.info

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.brivirel.device.info.location.RegionProvider
import java.util.Locale
import java.util.TimeZone
import unnamed.ActivityTracker
import com.brivirel.android.AppContext
import unnamed.CountryProvider

object UserInfo {

    private val application = AppContext.instance.application
    private val configuration by lazy {
        application.resources.configuration
    }
    private val countryProvider by lazy {
        CountryProvider()
    }
    private val regionProvider by lazy {
        RegionProvider()
    }

    fun getTimeZoneName(): String {
        // Locale.US keeps the display name in English whatever the device language.
        return TimeZone.getDefault().getDisplayName(Locale.US)
    }

    fun getTimeZoneId(): String {
        return TimeZone.getDefault().id
    }

    fun getLanguage() = getLocale()?.language

    /**
     * The trailing elvis covers the whole if-expression, so on API 24+ an empty locale list falls
     * back to the deprecated single locale.
     */
    fun getLocale() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.locales.let { locales ->
            if (locales.size() > 0) locales.get(0) else null
        }
    } else {
        configuration.locale
    } ?: configuration.locale

    fun getCountry(): String? = countryProvider.getCountry()

    fun getNetworkCountryIso2(): String? {
        return (application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
    }

    fun getNetworkOperatorName2(): String? {
        return (application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
    }

    fun subscribeToChanges() {
        // Each result code 101 starts a background region fetch; other codes are ignored.
        ActivityTracker.instance.resultCodes().subscribe { resultCode ->
            when (resultCode) {
                // Result code that triggers a region refresh
                101 -> {
                    updateRegion()
                }
            }
        }.observe()
    }

    /**
     * Emits the stored region, or null until one has been saved.
     */
    fun observeRegion() = regionProvider.observeRegion()

    fun updateRegion() = regionProvider.updateRegion()
}
